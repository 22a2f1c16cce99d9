package app.callback;

import app.bridge.ApiCall;
import app.bridge.CallbackAdapter;

/** Receives the answer to a registration request. */
public interface RegisterCallback {
    void onRegisterResult(ApiCall call, CallbackAdapter response);

    void onRegisterFailed(ApiCall call, Throwable t);
}
