package callback;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import util.Logger2;

/** Logs a backend answer (kind 14: the third-party login) and hands it to the target callback. */
public final class ResponseObserver implements ApiCallback {
    public final int kind;
    public final ApiCallback target;

    public ResponseObserver(int kind, ApiCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        Logger2.info("ThirdLoginManager", "thirdLogin response " + response.primary);
        target.onResponse(call, response);
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error("ThirdLoginManager", "thirdLogin failure " + t);
        target.onFailure(call, t);
    }
}
