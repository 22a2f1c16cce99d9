/*
 * Handles clicks in UserInfoActivity by type. 0 closes it, 1 opens the photo chooser, 2 edits the
 * nickname, 3 confirms logout and 4 confirms account deletion. 5 and 6 open the phone and email
 * editors, and any other value opens the password editor. The dialog branches reuse dialogs held
 * by the activity and change them only when they are not already showing. Logout and deletion
 * share activity.dialog, which is created on first use, so each fills its own title, message and
 * callback before showing.
 */
package app.ui.handlers2;

import android.view.View;

import app.voiceassistant.ChoosePhotoDialogFragment;
import app.voiceassistant.EditDialog;
import app.voiceassistant.CommonDialog;
import com.talvelia.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.UserInfoActivity;
import app.core.AppContext;

public final class UserInfoClickListener implements View.OnClickListener {
    public final int type;

    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity userInfoActivity = this.activity;
        switch (this.type) {
            case 0:
                userInfoActivity.finish();
                break;
            case 1:
                ChoosePhotoDialogFragment choosePhotoDialogFragment = userInfoActivity.intentHelper;
                if (!choosePhotoDialogFragment.isShowing()) {
                    choosePhotoDialogFragment.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
                    // The photo handler is assigned right after show, and only when the chooser
                    // was not already open.
                    choosePhotoDialogFragment.photoHandler = new LoginRedirectCallback(1,userInfoActivity);
                    break;
                }
                break;
            case 2:
                EditDialog editDialog = userInfoActivity.pickerHelper;
                if (!editDialog.isShowing()) {
                    editDialog.title = userInfoActivity.getString(R.string.ysai_nickname);
                    editDialog.hint = userInfoActivity.getString(R.string.ysai_please_input_nickname);
                    // The nickname dialog's callback is replaced each time it opens.
                    editDialog.callback = new UserInfoCallback2(userInfoActivity);
                    editDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
                    break;
                }
                break;
            case 3:
                String tip = userInfoActivity.getString(R.string.ysai_logout_tip);
                // The callback is built before the showing check and is discarded when the dialog
                // is already up.
                ActivityCallback confirmCancelCallback = new ActivityCallback(11, userInfoActivity);
                // The first use creates a CommonDialog and stores it on the activity, where the
                // deletion branch finds and reuses it.
                if (userInfoActivity.dialog == null) {
                    userInfoActivity.dialog = new CommonDialog();
                }
                CommonDialog commonDialog = userInfoActivity.dialog;
                if (!commonDialog.isShowing()) {
                    commonDialog.title = userInfoActivity.getString(R.string.ysai_tip);
                    commonDialog.message = tip;
                    commonDialog.callback = confirmCancelCallback;
                    commonDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
                    break;
                }
                break;
            case 4:
                if (userInfoActivity.dialog == null) {
                    userInfoActivity.dialog = new CommonDialog();
                }
                CommonDialog commonDialog2 = userInfoActivity.dialog;
                if (!commonDialog2.isShowing()) {
                    commonDialog2.title = userInfoActivity.getString(R.string.ysai_tip);
                    commonDialog2.message = userInfoActivity.getString(R.string.ysai_delete_account_tip);
                    // Deletion answers go to a CallbackRouter, while logout answers go to an
                    // ActivityCallback on the same dialog object.
                    commonDialog2.callback = new CallbackRouter(12, userInfoActivity);
                    commonDialog2.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
                }
                break;
            case 5:
                userInfoActivity.getClass();
                // Types 5, 6 and any other value each open a separate editor activity through
                // AppContext.startActivity, with the current activity as the context.
                AppContext.startActivity(userInfoActivity, EditPhoneActivity.class);
                break;
            case 6:
                userInfoActivity.getClass();
                AppContext.startActivity(userInfoActivity, EditEmailActivity.class);
                break;
            default:
                userInfoActivity.getClass();
                AppContext.startActivity(userInfoActivity, EditPasswordActivity.class);
                break;
        }
    }
}
