/*
 * Turns taps on the profile screen into actions chosen by the constructor's action number. Some
 * cases close the screen or start SignRecoverActivity with a recoverType extra, while the rest
 * configure one of the activity's dialog fragments and show it. Dialog cases return early when
 * that fragment is already added, because the fragments are fields of the activity shared across
 * taps. The listeners attached to those dialogs carry the follow-up work, mainly the confirm, edit
 * and upload listeners in this package.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import app.device.QcCommand;
import app.dispatch2.TaskDispatcher2;
import app.util.StringUtils;

public final class UserInfoClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 have their own case; every other value takes the default branch, the logout
     * confirmation.
     */
    public final int action;
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    // Wires up profile-edit interactions, including avatar selection and account actions.
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Closes the screen.
                int i = UserInfoActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 1: {
                // Shows the picture chooser dialog and sets its confirm listener.
                if (activity.toastHelper.isAdded()) return;
                activity.toastHelper.show(activity.getSupportFragmentManager(), "UserInfoActivity");
                // Unlike the other dialogs, which are configured before show, this one gets its
                // callback after show is called.
                activity.toastHelper.callback = new UserInfoConfirmListener(activity);
                return;
            }
            case 2: {
                // Opens the nickname-edit dialog with the current user's nickname.
                if (activity.dialogHelper.isAdded()) return;
                activity.dialogHelper.title = activity.getString(R.string.userinfo_nickname);
                activity.dialogHelper.hint = activity.getString(R.string.userinfo_nickname_hint);
                // Prefills the dialog with the nickname from QcCommand.lock.l(); the edit listener
                // receives whatever text is confirmed.
                activity.dialogHelper.text = QcCommand.lock.l().getNickName();
                activity.dialogHelper.listener = new UserInfoEditListener(activity);
                activity.dialogHelper.show(activity.getSupportFragmentManager(), "UserInfoActivity");
                return;
            }
            case 3: {
                // Opens the phone number change flow.
                int i = UserInfoActivity.DEFAULT_VALUE;
                // Cases 3 to 5 start the same activity and differ only in the recoverType value
                // they pass.
                Intent intent = new Intent(activity, SignRecoverActivity.class);
                intent.putExtra("recoverType", "UPDATE_TEL");
                activity.startActivity(intent);
                return;
            }
            case 4: {
                // Opens the email change flow.
                int i = UserInfoActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, SignRecoverActivity.class);
                intent.putExtra("recoverType", "UPDATE_EMAIL");
                activity.startActivity(intent);
                return;
            }
            case 5: {
                // Opens the password change flow, by email when the user has one, else by phone.
                int i = UserInfoActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, SignRecoverActivity.class);
                // An email counts as present when StringUtils.isEmpty is false for it; e.g. a user
                // with only a phone number gets UPDATE_PASSWORD_BY_TEL.
                String mode = !StringUtils.isEmpty(QcCommand.lock.l().getEmail()) ? "UPDATE_PASSWORD_BY_EMAIL" : "UPDATE_PASSWORD_BY_TEL";
                intent.putExtra("recoverType", mode);
                activity.startActivity(intent);
                return;
            }
            case 6: {
                // Asks the user to confirm account deactivation.
                if (activity.popupHelper.isAdded()) return;
                // Deactivation and logout share popupHelper and differ only in message and
                // listener, so whichever was set last is what the popup uses.
                activity.popupHelper.title = activity.getString(R.string.userinfo_pop_title);
                activity.popupHelper.message = activity.getString(R.string.userinfo_pop_deactivate);
                activity.popupHelper.listener = new UserInfoUploadListener(activity);
                activity.popupHelper.show(activity.getSupportFragmentManager(), "UserInfoActivity");
                return;
            }
            default: {
                if (activity.popupHelper.isAdded()) return;
                activity.popupHelper.title = activity.getString(R.string.userinfo_pop_title);
                activity.popupHelper.message = activity.getString(R.string.userinfo_pop_logout);
                // Confirming logout is handed to a TaskDispatcher2 built with 27 and the activity.
                activity.popupHelper.listener = new TaskDispatcher2(27, activity);
                activity.popupHelper.show(activity.getSupportFragmentManager(), "UserInfoActivity");
                return;
            }
        }
    }
}
