package call;

import app.voice.HttpResponse;

import java.io.IOException;

/** The answer to a plain HttpCall, on the network thread; the receiver reads and closes the body. */
public interface HttpCallback {
    void onHttpResponse(HttpResponse response);

    void onIoError(IOException e);
}
