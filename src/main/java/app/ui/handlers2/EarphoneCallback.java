package app.ui.handlers2;

import com.selviro.ai.ui.SettingsActivity;

import app.listener.ActivationListener;
import app.speech.UserInfoHolder;

/**
 * Kind 9: the settings row "start authorisation", once the audio permissions are granted. The
 * licence check runs as an activation (activationType 0, as CallbackRouter.onComplete2 sets it).
 */
public final class EarphoneCallback implements Listener {

    public final int kind;
    public final SettingsActivity activity;

    public EarphoneCallback(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete2() {
        if (SettingsActivity.checkConnectionRequirement(activity)) {
            return;
        }
        activity.hideLoading();
        activity.activationType = 0;
        UserInfoHolder.userInfo.post(new ActivationListener(27, new CallbackRouter(5, activity)));
    }
}
