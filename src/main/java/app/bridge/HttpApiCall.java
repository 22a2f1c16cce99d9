package app.bridge;

import app.voice.HttpResponse;

/** A call whose raw HTTP answer still has to be parsed into the reply handed to callbacks. */
public abstract class HttpApiCall {
    public ApiCall call;

    public abstract CallbackAdapter parseResponse(HttpResponse response) throws Exception;
}
