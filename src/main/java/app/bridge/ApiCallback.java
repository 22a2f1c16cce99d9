package app.bridge;

/**
 * The answer to one backend request (ApiCall.enqueue), on the main thread. response.primary is
 * the HttpResponse (code, message) and response.secondary the parsed body, null when there is none.
 */
public interface ApiCallback {
    void onResponse(ApiCall call, CallbackAdapter response);

    void onFailure(ApiCall call, Throwable t);
}
