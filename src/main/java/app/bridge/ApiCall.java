package app.bridge;

import android.os.Handler;
import android.os.Looper;

import app.voice.HttpResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * One backend request (a retrofit2.Call) whose body is read as T: JSON answers come parsed, a
 * ResponseBody answer is handed over unread (the receiver closes it). An unsuccessful answer keeps
 * its unread body in HttpResponse.body. enqueue answers on the main thread.
 */
public final class ApiCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(ApiCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                MAIN.post(() -> callback.onResponse(ApiCall.this, wrap(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                MAIN.post(() -> callback.onFailure(ApiCall.this, t));
            }
        });
    }

    /** Runs the request on this thread. */
    public CallbackAdapter execute() throws IOException {
        return wrap(call.execute());
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    private static CallbackAdapter wrap(Response<?> response) {
        return new CallbackAdapter(new HttpResponse(response.code(), response.message(), response.errorBody(),
                response.raw().request().url().toString()), 0, response.body());
    }
}
