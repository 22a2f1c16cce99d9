/*
 * Handles the user-info HTTP result. On success it updates GlideManagerHolder.lifecycleMonitor; on
 * failure it clears that object's b field.
 */
package app.speech;

import com.selviro.ai.data.response.UserInfoResponse;

import com.bumptech.glide.manager.s_2;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.voice.HttpResponse;
import util.Logger2;

public final class UserInfoCallback implements ApiCallback {

    @Override
    public final void onResponse(ApiCall apiCall, CallbackAdapter response) {
        Logger2.debug("LoginManager", "getUserInfoFromNet response = " + response);
        // Unsuccessful HTTP status codes do nothing. secondary holds the parsed body.
        if (((HttpResponse) response.primary).isSuccessful()) {
            UserInfoResponse userInfoResponse = (UserInfoResponse) response.secondary;
            if (userInfoResponse == null) {
                Logger2.error("LoginManager", "getUserInfoFromNet error");
                return;
            }
            Logger2.debug("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
            // Only error code 0 updates the monitor: b is set to true and the user info from the
            // body's data is passed to its x method. Other codes are ignored.
            if (userInfoResponse.getErrorCode() == 0) {
                s_2 manager = GlideManagerHolder.lifecycleMonitor;
                manager.b = true;
                manager.x(userInfoResponse.getData().getUserInfo());
            }
        }
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable error) {
        Logger2.error("LoginManager", "getUserInfoFromNet error");
        GlideManagerHolder.lifecycleMonitor.b = false;
    }
}
