package app.net;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import util.Logger2;

/** Kind 11: the logout request, whose answer is only logged (the local session is already cleared). */
public final class SendCodeCallback implements ApiCallback {

    public final int kind;

    public SendCodeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        Logger2.info("UserViewModel", "logout " + response.primary);
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error("UserViewModel", "logout error " + t);
    }
}
