/*
 * Builds one OkHttp GET for the request's URL at construction and runs it asynchronously, turning
 * OkHttp's failure or response into the callback's onIoError or onHttpResponse.
 */
package call;

import androidx.appcompat.widget.u_2;

import api.ApiClient;
import app.voice.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/** A plain GET of a full URL (third-party APIs, file downloads) through the app's HTTP client. */
public final class HttpCall {
    private final Call call;

    public HttpCall(ApiClient client, u_2 request) {
        this.call = client.http.newCall(new Request.Builder().url(request.url).build());
    }

    public void enqueue(HttpCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onIoError(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Every status, 4xx and 5xx included, arrives here rather than in onIoError; the
                // body goes on unread and unclosed, so the callback must close it.
                callback.onHttpResponse(new HttpResponse(response.code(), response.message(), response.body(), response.request().url().toString()));
            }
        });
    }
}
