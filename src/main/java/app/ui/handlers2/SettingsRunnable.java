package app.ui.handlers2;

import app.speech.UserInfoHolder;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.SettingsActivity;

/**
 * Settings screen work: 0 shows the loading dialog (on the UI thread), 1 restarts the AI SDK after
 * the server region changed (on a worker thread), 2 redraws the rows from the settings.
 */
public final class SettingsRunnable implements Runnable {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsRunnable(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
                } catch (IllegalStateException e) {
                    util.Logger2.error(activity.tag, "showLoadingDialog error");
                }
                return;
            case 1: {
                String key = (String) UserInfoHolder.userInfo.appKey;
                FeatureAi.getInstance().unInitSDK(key);
                FeatureAi.getInstance().initSDK(key);
                return;
            }
            default:
                activity.refreshViews();
        }
    }
}
