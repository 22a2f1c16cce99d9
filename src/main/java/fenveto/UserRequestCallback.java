/*
 * Wraps an ApiCallback so each result is logged under the tag "UserViewModel" before it is passed
 * on. Type 0 labels the entry getVideoList, and any other type labels it sendVerify. Failures go
 * to Logger2.error with the exception message, and responses go to Logger2.info with the
 * response's string form.
 */
package fenveto;

import util.Logger2;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;

public final class UserRequestCallback implements ApiCallback {
    public final int type;
    public final ApiCallback delegate;

    public UserRequestCallback(ApiCallback delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(ApiCall call, Throwable e) {
        switch (this.type) {
            case 0:
                // Logging comes first, so the entry is written even if the delegate throws. A null
                // message prints as "null".
                Logger2.error("UserViewModel", "getVideoList.fail = " + e.getMessage());
                delegate.onFailure(call, e);
                return;
            default:
                Logger2.error("UserViewModel", "sendVerify.fail = " + e.getMessage());
                delegate.onFailure(call, e);
        }
    }

    @Override
    public final void onResponse(ApiCall call, CallbackAdapter response) {
        switch (type) {
            case 0:
                Logger2.info("UserViewModel", "getVideoList.response = " + response);
                delegate.onResponse(call, response);
                return;
            default:
                Logger2.info("UserViewModel", "sendVerify.response = " + response);
                delegate.onResponse(call, response);
        }
    }
}
