/*
 * Completes the settings screen's auth and confirm flows. On completion it updates the member
 * badge when keepScreenOn is set, hides the progress view, and starts BackgroundTask with code 2
 * on a new thread. On failure it hides loading and shows the error. Confirm continues through
 * onDialogConfirmed, and cancel does nothing.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.speech.AuthCallback;
import app.speech.ConfigHolder;
import app.speech.UserInfoHolder;
import app.voiceassistant.ConfirmCallback;
import config.Constants;
import databinding.SettingsBinding;

public final class SettingsCallback implements AuthCallback, ConfirmCallback {
    public final SettingsActivity activity;

    public SettingsCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onComplete() {
        BaseActivity settingsActivity = this.activity;
        if (ConfigHolder.INSTANCE.keepScreenOn) {
            boolean isMember = UserInfoHolder.userInfo.accountType == Constants.ACCOUNT_TYPE_MEMBER;
            ((SettingsBinding) settingsActivity.binding).accountTypeView.setVisibility(isMember ? 0 : 8);
        }
        ((SettingsBinding) settingsActivity.binding).progressView.setVisibility(8);
        // Unlike CacheClearCallback, which starts code 1, this path also sets progressView to GONE
        // (8) before starting the thread.
        new Thread(new BackgroundTask(2, this)).start();
    }

    @Override
    public void onFail(int i, String str) {
        SettingsActivity settingsActivity = this.activity;
        // No retry happens here: every failure code, including 109, ends loading and shows the
        // error tip.
        settingsActivity.hideLoading();
        SettingsActivity.showErrorTip(settingsActivity, i, str);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // activationType is not set here. LoginRedirectCallback sets it to 1 before making the same
        // call.
        SettingsActivity.onDialogConfirmed(this.activity);
    }
}
