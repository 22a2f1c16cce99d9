/*
 * Handles the reply to a user info request and records the outcome on the object held in
 * GlideManagerHolder.lifecycleMonitor. A successful reply with error code 0 sets that object's b
 * to true and passes the user info to its x method. A missing body, a nonzero code, an
 * unsuccessful reply or a transport error sets b to false and calls the view's onFailure.
 */
package app.viewmodel;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.speech.GlideManagerHolder;
import app.ui.handlers2.UserInfoCallback2;
import util.Logger2;
import app.voice.HttpResponse;
import com.selviro.ai.data.response.UserInfoResponse;

public final class UserInfoCallback implements ApiCallback {
    public final UserInfoCallback2 view;

    public UserInfoCallback(UserInfoCallback2 view) {
        this.view = view;
    }

    @Override
    public final void onResponse(ApiCall apiCall, CallbackAdapter adapter) {
        // The holder's object is read once at entry, while onFailure reads it again when called.
        com.bumptech.glide.manager.s_2 status = GlideManagerHolder.lifecycleMonitor;
        Logger2.info("UserViewModel", "getUserInfo " + adapter);

        if (((HttpResponse) adapter.primary).isSuccessful()) {
            UserInfoResponse response = (UserInfoResponse) adapter.secondary;
            if (response == null) {
                view.onFailure();
                status.b = false;
            } else if (response.getErrorCode() != 0) {
                view.onFailure();
                Logger2.info("UserViewModel", "getUserInfo " + response.getMessage());
                status.b = false;
            } else {
                response.getData().getUserInfo();
                // The success path never calls the view; only b and x on the holder's object are
                // touched.
                status.b = true;
                status.x(response.getData().getUserInfo());
            }
        } else {
            view.onFailure();
            status.b = false;
        }
    }


    @Override
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        Logger2.info("UserViewModel", "getUserInfo onFailure" + throwable);
        GlideManagerHolder.lifecycleMonitor.b = false;
        view.onFailure();
    }
}
