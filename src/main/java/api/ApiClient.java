/*
 * Shares one OkHttpClient with fixed timeouts and builds a Retrofit from it on demand. retrofit()
 * rebuilds whenever baseUrl() changes and clears the cached ApiService so that getService creates
 * it again. Its client adds a token header through signed() unless the request already has one.
 * The Retrofit adapts ApiCall return types and turns MultipartPart bodies into multipart forms
 * ahead of Gson. newCall sends hand-built requests through the same client and converters, wrapped
 * in RequestCall so that they act as a Retrofit Call. The static helpers build the paths and
 * bodies for those requests.
 */
package api;

import app.api.ApiService;
import app.bridge.ApiCall;
import app.bridge.PayloadBody;
import app.device.QcCommand;
import app.voice.MultipartPart;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * The app's HTTP client: `new ApiClient().http` for plain calls (HttpCall), getService() for the
 * backend (Retrofit at the base URL of the setting `talvelia.backend.url`, else the app's own host;
 * the signed-in session's token goes along as the `token` header), and the request helpers the
 * hand-built backend interfaces share (UploadService, AzureClient).
 */
public final class ApiClient {
    /**
     * Connect times out after 30 s, and reads and writes after 60 s; the Retrofit client is
     * derived from it with newBuilder, so both use the same connection pool and dispatcher.
     */
    public static final OkHttpClient HTTP = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Both caches are read and written only inside methods synchronized on the class.
     */
    private static Retrofit retrofit;
    private static ApiService service;
    public final OkHttpClient http = HTTP;

    /** The backend root, ending with "/". */
    public static String baseUrl() {
        // Read again on every call so a changed property takes effect on the next request; a root
        // with no trailing slash gets one, because Retrofit rejects such a base URL.
        String url = System.getProperty("talvelia.backend.url", "https://app.vendor.example/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Built again when the setting points elsewhere. */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl())) {
            // The service made by the old Retrofit would keep using the old root, so it is dropped
            // here and recreated by getService.
            service = null;
            // A request that already carries a token header, such as one signed by newCall, is
            // passed on untouched; any other is signed when it is sent.
            OkHttpClient client = HTTP.newBuilder().addInterceptor(chain ->
                    chain.proceed(chain.request().header("token") != null ? chain.request() : signed(chain.request()))).build();
            retrofit = new Retrofit.Builder().baseUrl(baseUrl()).client(client).addCallAdapterFactory(new CallAdapter.Factory() {
                @Override
                public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                    // Returning null leaves every return type other than ApiCall to Retrofit's
                    // other adapters.
                    if (getRawType(returnType) != ApiCall.class) {
                        return null;
                    }
                    // The type argument is what the body is read as; for example, ApiCall<Foo>
                    // makes the converters produce a Foo.
                    Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
                    return new CallAdapter<Object, ApiCall<Object>>() {
                        @Override
                        public Type responseType() {
                            return body;
                        }

                        @Override
                        public ApiCall<Object> adapt(Call<Object> call) {
                            return new ApiCall<>(call);
                        }
                    };
                }
            }).addConverterFactory(new Converter.Factory() {
                // A MultipartPart body goes as a multipart form holding that part.
                @Override
                public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                        Annotation[] methodAnnotations, Retrofit retrofit) {
                    // Other types get null here so the Gson factory added next handles them; this
                    // factory must come first, because Gson would accept any type.
                    return type != MultipartPart.class ? null : (Converter<MultipartPart, RequestBody>) part ->
                            new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part(part)).build();
                }
            }).addConverterFactory(GsonConverterFactory.create(JsonUtils.gson)).build();
        }
        return retrofit;
    }

    /** The request with the session's token: the AI session's for /ai/ paths (or while the earphone app is signed out), else the earphone app's. */
    private static Request signed(Request request) {
        Object aiToken = app.speech.GlideManagerHolder.lifecycleMonitor.c;
        // A non-empty String token from lifecycleMonitor.c wins for paths under /ai/, or whenever
        // lock.b is false; for example, a path under /user/ with lock.b true uses lock.c instead.
        if ((request.url().encodedPath().startsWith("/ai/") || !QcCommand.lock.b) && aiToken instanceof String && !((String) aiToken).isEmpty()) {
            return request.newBuilder().header("token", (String) aiToken).build();
        } else if (QcCommand.lock.b && QcCommand.lock.c != null) {
            return request.newBuilder().header("token", (String) QcCommand.lock.c).build();
        }
        // With no usable token the request goes out without a token header.
        return request;
    }

    /**
     * Synchronized on the same class lock as retrofit(), so a rebuild that nulls service cannot
     * interleave with the check and creation here.
     */
    public static synchronized ApiService getService() {
        Retrofit current = retrofit();
        if (service == null) {
            service = current.create(ApiService.class);
        }
        return service;
    }

    public static ApiService getInstance() {
        return getService();
    }

    /** A call of a hand-built request whose answer is read as type; it carries the token of the session it is made in. */
    public static <T> ApiCall<T> newCall(Request request, Type type) {
        // If signed() finds no token now, the interceptor tries again when the call is actually
        // sent.
        Converter<ResponseBody, T> converter = retrofit().responseBodyConverter(type, new Annotation[0]);
        return new ApiCall<>(new RequestCall<>(retrofit().callFactory().newCall(signed(request)), converter));
    }

    /** baseUrl + path, e.g. "ai/summary/text". */
    public static Request.Builder request(String path) {
        // path must not start with "/", because baseUrl() already ends with one and "/x" would
        // give a double slash.
        return new Request.Builder().url(baseUrl() + path);
    }

    public static RequestBody json(Object body) {
        // Gson serializes any object; a null body is sent as the JSON text null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.gson.toJson(body));
    }

    public static RequestBody body(PayloadBody payload) {
        // A null contentType gives a body with no media type.
        MediaType type = payload.contentType == null ? null : MediaType.parse(payload.contentType.toString());
        Object content = payload.content;
        // A File is read from disk when the body is written; any content other than File or byte[]
        // is sent as its String.valueOf text, so null becomes "null".
        if (content instanceof File) {
            return RequestBody.create(type, (File) content);
        }
        if (content instanceof byte[]) {
            return RequestBody.create(type, (byte[]) content);
        }
        return RequestBody.create(type, String.valueOf(content));
    }

    public static MultipartBody.Part part(MultipartPart part) {
        // The part's body is built by body(), so files, bytes and text all work as form data.
        return MultipartBody.Part.createFormData(part.name, part.fileName, body(part.body));
    }

    /** A hand-built request as a retrofit2.Call: the body of a successful answer goes through converter. */
    private static final class RequestCall<T> implements Call<T> {
        private final okhttp3.Call raw;
        private final Converter<ResponseBody, T> converter;

        RequestCall(okhttp3.Call raw, Converter<ResponseBody, T> converter) {
            this.raw = raw;
            this.converter = converter;
        }

        private Response<T> parse(okhttp3.Response response) throws IOException {
            // Only a successful status is run through converter; an error answer keeps its raw
            // body in Response.error.
            return response.isSuccessful() ? Response.success(converter.convert(response.body()), response)
                    : Response.error(response.body(), response);
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(raw.execute());
        }

        @Override
        public void enqueue(Callback<T> callback) {
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // Callers see this RequestCall rather than the raw OkHttp call.
                    callback.onFailure(RequestCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    Response<T> parsed;
                    try {
                        // A conversion failure, including Gson's unchecked parse exceptions, is
                        // sent to onFailure, so the callback hears exactly one outcome.
                        parsed = parse(response);
                    } catch (IOException | RuntimeException e) {
                        callback.onFailure(RequestCall.this, e);
                        return;
                    }
                    callback.onResponse(RequestCall.this, parsed);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // OkHttp runs a call only once, so the clone wraps a fresh raw call and keeps the same
            // converter.
            return new RequestCall<>(raw.clone(), converter);
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }
}
