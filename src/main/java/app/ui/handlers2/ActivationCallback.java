package app.ui.handlers2;

import app.speech.AuthCallback;
import com.selviro.ai.ui.SettingsActivity;

/** The settings screen's licence activation result: the loading closes, then success shows the auth success, a failure its code. */
public class ActivationCallback implements AuthCallback {
    public final SettingsActivity activity;

    public ActivationCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
        SettingsActivity.showAuthSuccess(activity);
    }

    @Override
    public void onFail(int code, String error) {
        activity.hideLoading();
        SettingsActivity.showActivationResult(activity, code, error);
    }
}
