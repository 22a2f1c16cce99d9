/*
 * Handles dialog and payment-event outcomes by action code. For any nonzero action, both cancel
 * and confirm open LoginActivity from the UserInfoActivity, carry its auto-jump flag, and finish
 * that screen. For action 0, cancel does nothing and confirm continues the settings dialog flow.
 */
package app.ui.handlers2;

import android.content.Intent;

import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;

import app.speech.PayEvent;
import app.voiceassistant.ConfirmCallback;

/**
 * For action 0, target is a SettingsActivity. For any other action, target is the
 * DeleteAccountCallback whose state is the CallbackRouter of a UserInfoActivity.
 */
public final class LoginRedirectCallback implements ResponseEvent, PayEvent {
    public final int action;

    public final Object target;

    public LoginRedirectCallback(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public void onCancel() {
        switch (this.action) {
            case 0:
                break;
            default:
                CallbackRouter recordTaskState = (CallbackRouter) ((DeleteAccountCallback) this.target).state;
                // The autoJumpToAi value goes into the is_auto_jump_ai extra. finish() follows
                // startActivity, so the user info screen closes once login is opened.
                Intent intent = new Intent((UserInfoActivity) recordTaskState.target, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", ((UserInfoActivity) recordTaskState.target).autoJumpToAi);
                ((UserInfoActivity) recordTaskState.target).startActivity(intent);
                ((UserInfoActivity) recordTaskState.target).finish();
                return;
        }
    }

    private void clearActive() {
    }

    @Override
    public void onConfirm() {
        int i = this.action;
        if (i != 0) {
            // This is the same path as onCancel, so for nonzero actions confirm and cancel both
            // lead to login.
            CallbackRouter recordTaskState = (CallbackRouter) ((DeleteAccountCallback) this.target).state;
            Intent intent = new Intent((UserInfoActivity) recordTaskState.target, LoginActivity.class);
            intent.putExtra("is_auto_jump_ai", ((UserInfoActivity) recordTaskState.target).autoJumpToAi);
            ((UserInfoActivity) recordTaskState.target).startActivity(intent);
            ((UserInfoActivity) recordTaskState.target).finish();
            return;
        }
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        // activationType is set before onDialogConfirmed, so the value is already in place when
        // that call runs.
        settingsActivity.activationType = 1;
        SettingsActivity.onDialogConfirmed(settingsActivity);
    }
}
