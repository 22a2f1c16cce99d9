package app.bridge;

import android.os.Handler;
import android.os.Looper;

import app.voice.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * One backend request whose body is read as T: the JSON of a successful answer is parsed with
 * Gson, a ResponseBody answer is handed over unread (the receiver closes it). An unsuccessful
 * answer keeps its unread body in HttpResponse.body.
 */
public final class ApiCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call call;
    private final Type bodyType;

    public ApiCall(Call call, Type bodyType) {
        this.call = call;
        this.bodyType = bodyType;
    }

    public void enqueue(ApiCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.onFailure(ApiCall.this, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                CallbackAdapter result;
                try {
                    result = read(response);
                } catch (IOException | RuntimeException e) {
                    MAIN.post(() -> callback.onFailure(ApiCall.this, e));
                    return;
                }
                MAIN.post(() -> callback.onResponse(ApiCall.this, result));
            }
        });
    }

    /** Runs the request on this thread. */
    public CallbackAdapter execute() throws IOException {
        return read(call.execute());
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    private CallbackAdapter read(Response response) throws IOException {
        ResponseBody body = response.body();
        String url = response.request().url().toString();
        if (!response.isSuccessful() || body == null) {
            return new CallbackAdapter(new HttpResponse(response.code(), response.message(), body, url), 0, null);
        }
        if (bodyType == ResponseBody.class) {
            return new CallbackAdapter(new HttpResponse(response.code(), response.message(), null, url), 0, body);
        }
        String json = body.string();
        Object parsed = json.isEmpty() ? null : JsonUtils.gson.fromJson(json, bodyType);
        return new CallbackAdapter(new HttpResponse(response.code(), response.message(), null, url), 0, parsed);
    }
}
