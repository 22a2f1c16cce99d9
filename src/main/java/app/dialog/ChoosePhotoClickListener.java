/*
 * Handles the three buttons of the photo choice sheet, picked by the action code given by
 * ChoosePhotoDialog. Code 0 only dismisses, 1 starts the camera path, and any other value opens
 * the system image picker. Both non-cancel paths dismiss first, then act through the
 * UserInfoActivity held by the dialog's callback, and do nothing when that callback is null. The
 * camera path checks the camera permission: without it a tips dialog is shown through the
 * activity's shared popupHelper, and with it an auth fragment is shown through a MultiRoleHolder.
 */
package app.dialog;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.UserInfoActivity;

import app.bridge.DispatchHandler;
import app.dispatch2.MultiRoleHolder;
import app.ui.handlers.UserInfoConfirmListener;
import app.ui.handlers.UserInfoEditListener;

import app.permission.PermissionRequest;
import app.permission.PermissionUtils;

import util.Logger2;

public final class ChoosePhotoClickListener implements View.OnClickListener{
    /**
     * 0 is cancel, 1 is camera and anything else is gallery, as set in
     * ChoosePhotoDialog.onCreateDialog.
     */
    public final int action;
    public final ChoosePhotoDialog dialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                UserInfoConfirmListener userInfoConfirmListener = this.dialog.callback;
                if (userInfoConfirmListener != null) {
                    UserInfoActivity userInfoActivity = userInfoConfirmListener.activity;
                    int defaultValue = UserInfoActivity.DEFAULT_VALUE;
                    // The permission is checked on every tap, so a grant made later is seen on the
                    // next tap.
                    if (!PermissionUtils.isGranted(userInfoActivity, PermissionRequest.of(new String[]{"android.permission.CAMERA"}))) {
                        String refrom = userInfoActivity.getString(R.string.userinfo_permission_camera);
                        // Set as the tips dialog's listener, so its buttons report back through a
                        // UserInfoConfirmListener for the same activity.
                        UserInfoConfirmListener delegatingListener = new UserInfoConfirmListener(userInfoActivity);

                        CommonDialog commonDialog = userInfoActivity.popupHelper;
                        // When popupHelper.isAdded() returns true, no dialog is shown and nothing else
                        // happens.
                        if (!commonDialog.isAdded()) {
                            // An iconResId of -1 makes CommonDialog show the title text instead of
                            // an icon.
                            commonDialog.iconResId = -1;
                            commonDialog.title = userInfoActivity.getString(R.string.dialog_tips);
                            commonDialog.message = refrom;
                            commonDialog.listener = delegatingListener;
                            // popupHelper is one instance shared by the activity, and
                            // CommonDialog.onDestroyView resets its fields, so they are filled
                            // again before each show.
                            commonDialog.show(userInfoActivity.getSupportFragmentManager(), "UserInfoActivity");
                            return;
                        }
                        return;
                    }
                    DispatchHandler dispatchHandler = new DispatchHandler(userInfoActivity);
                    new MultiRoleHolder(dispatchHandler).showAuthFragment(new UserInfoEditListener(userInfoActivity));
                    return;
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                UserInfoConfirmListener userInfoConfirmListener2 = this.dialog.callback;
                if (userInfoConfirmListener2 != null) {
                    UserInfoActivity userInfoActivity2 = userInfoConfirmListener2.activity;
                    int defaultValue2 = UserInfoActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    try {
                        userInfoActivity2.activityLauncher.launch(intent);
                    } catch (Exception e) {
                        Logger2.log("UserInfoActivity", "openSystemImagePicker error: " + e.getMessage());
                    }
                    return;
                }
                return;
            }
        }
    }
}
