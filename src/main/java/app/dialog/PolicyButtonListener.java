/*
 * Handles the two buttons of the policy dialog: action 0 is the agree button and any other value
 * is the decline button. Both paths dismiss the dialog first. Only when the dialog's host is set
 * do they store the choice under IS_AGREE_POLICY and then either start services or close the app's
 * task; with no host, nothing is saved.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.dispatch2.TaskDispatcher;
import app.net.CallbackDispatcher;

import com.talvelia.audio.App;
import com.talvelia.audio.ui.AppSplashActivity;

public final class PolicyButtonListener implements View.OnClickListener {
    public final int action;
    public final PolicyDialogFragment dialog;
    public PolicyButtonListener(PolicyDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                PolicyDialogFragment policyDialogFragment = this.dialog;
                policyDialogFragment.dismiss();
                CallbackDispatcher dispatcher = policyDialogFragment.host;
                if (dispatcher != null) {
                    // The shared TaskDispatcher's secondary value is cast to a preferences editor.
                    // apply writes asynchronously, so the flag changes in memory at once and
                    // reaches disk later.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) TaskDispatcher.getInstance().secondary;
                    editor.putBoolean("IS_AGREE_POLICY", true);
                    editor.apply();
                    App app = App.instance;
                    app.initServices();
                    AppSplashActivity activity = (AppSplashActivity) dispatcher.target;
                    // Services are started first, and the splash activity's delayed action is then
                    // posted to run 1500 ms later.
                    activity.handler.postDelayed(activity.delayedAction, 1500L);
                    return;
                }
                return;
            default:
                PolicyDialogFragment policyDialogFragment2 = this.dialog;
                policyDialogFragment2.dismiss();
                CallbackDispatcher dispatcher2 = policyDialogFragment2.host;
                if (dispatcher2 != null) {
                    SharedPreferences.Editor editor2 = (SharedPreferences.Editor) TaskDispatcher.getInstance().secondary;
                    editor2.putBoolean("IS_AGREE_POLICY", false);
                    editor2.apply();
                    AppSplashActivity appSplashActivity = (AppSplashActivity) dispatcher2.target;
                    // finishAffinity closes the splash activity and every activity below it in the
                    // task that shares its affinity.
                    appSplashActivity.finishAffinity();
                    return;
                }
                return;
        }
    }
}
