package api;

import app.api.ApiService;
import app.bridge.ApiCall;
import app.bridge.PayloadBody;
import app.voice.MultipartPart;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import util.JsonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * The app's HTTP client: `new ApiClient().http` for plain calls (HttpCall), getService() for the
 * backend at baseUrl, and the request helpers the backend interfaces share.
 */
public final class ApiClient {
    /** Backend root; the host app or a test points it at its server. */
    public static String baseUrl = "https://ai.app-host.example/";
    public static final OkHttpClient HTTP = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private static ApiService service;
    public final OkHttpClient http = HTTP;

    public static synchronized ApiService getService() {
        if (service == null) {
            service = new ApiService();
        }
        return service;
    }

    public static ApiService getInstance() {
        return getService();
    }

    /** A call of request whose answer is read as type. */
    public static <T> ApiCall<T> newCall(Request request, Type type) {
        return new ApiCall<>(HTTP.newCall(request), type);
    }

    /** baseUrl + path, e.g. "ai/summary/text". */
    public static Request.Builder request(String path) {
        return new Request.Builder().url(baseUrl + path);
    }

    public static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.gson.toJson(body));
    }

    public static RequestBody body(PayloadBody payload) {
        MediaType type = payload.contentType == null ? null : MediaType.parse(payload.contentType.toString());
        Object content = payload.content;
        if (content instanceof File) {
            return RequestBody.create(type, (File) content);
        }
        if (content instanceof byte[]) {
            return RequestBody.create(type, (byte[]) content);
        }
        return RequestBody.create(type, String.valueOf(content));
    }

    public static MultipartBody.Part part(MultipartPart part) {
        return MultipartBody.Part.createFormData(part.name, part.fileName, body(part.body));
    }
}
