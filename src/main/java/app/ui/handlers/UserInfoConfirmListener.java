/*
 * Confirming the picture chooser dialog calls showAuthFragment on a MultiRoleHolder wrapped around
 * a DispatchHandler for the activity, passing a new UserInfoEditListener to receive the result;
 * cancelling does nothing.
 */
package app.ui.handlers;

import com.talvelia.audio.ui.UserInfoActivity;
import app.dialog.CommonDialogListener;
import app.bridge.DispatchHandler;
import app.dispatch2.MultiRoleHolder;

public final class UserInfoConfirmListener implements CommonDialogListener {

    public final UserInfoActivity activity;

    public UserInfoConfirmListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onConfirm() {
        int i = UserInfoActivity.DEFAULT_VALUE;
        UserInfoActivity a = this.activity;
        new MultiRoleHolder(new DispatchHandler(a)).showAuthFragment(new UserInfoEditListener(a));
    }

    @Override
    public final void onCancel() {
    }
}
