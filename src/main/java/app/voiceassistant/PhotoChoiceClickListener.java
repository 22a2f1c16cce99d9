/*
 * Handles the three buttons of ChoosePhotoDialogFragment. Every action first closes the dialog.
 * Take and choose then act on the UserInfoActivity held as the photoHandler's target: take opens
 * the image picker configuration when the camera permission check returns 0, and otherwise shows a
 * permission prompt. Choose launches the activity's picker launcher with its request
 * configuration.
 */
package app.voiceassistant;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.UserInfoActivity;

import app.permission.PermissionUtils;
import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.LoginRedirectCallback;

public final class PhotoChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final ChoosePhotoDialogFragment dialog;

    public PhotoChoiceClickListener(ChoosePhotoDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    // 0: cancel, 1: take a photo, otherwise: choose a photo
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                ChoosePhotoDialogFragment dialog = this.dialog;
                dialog.dismiss();
                LoginRedirectCallback photoHandler = dialog.photoHandler;
                if (photoHandler != null) {
                    // The cast requires photoHandler.target to be a UserInfoActivity, and any
                    // other target throws ClassCastException.
                    UserInfoActivity activity = (UserInfoActivity) photoHandler.target;
                    // A result of 0 goes straight to the camera picker setup. Any other result
                    // shows the prompt, and ActivityCallback is attached to it as the prompt's
                    // callback.
                    if (PermissionUtils.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                        UserInfoActivity.configureImagePicker(activity);
                    } else {
                        String str = activity.getString(R.string.ysai_camera_permission_prompt2);
                        ActivityCallback activityCallback = new ActivityCallback(10, photoHandler);
                        CommonDialog commonDialog = activity.dialog;
                        // The prompt dialog belongs to the activity and is shared. Its fields are
                        // set and it is shown only while isAdded() is false.
                        if (!commonDialog.isAdded()) {
                            CommonDialog commonDialog2 = activity.dialog;
                            commonDialog2.iconRes = 0;
                            commonDialog2.showCancel = true;
                            commonDialog2.title = activity.getString(R.string.ysai_tip);
                            CommonDialog commonDialog3 = activity.dialog;
                            commonDialog3.message = str;
                            commonDialog3.callback = activityCallback;
                            commonDialog3.show(activity.getSupportFragmentManager(), activity.tag);
                        }
                    }
                }
                break;
            default:
                ChoosePhotoDialogFragment dialog3 = this.dialog;
                dialog3.dismiss();
                LoginRedirectCallback photoHandler3 = dialog3.photoHandler;
                if (photoHandler3 != null) {
                    UserInfoActivity activity3 = (UserInfoActivity) photoHandler3.target;
                    // No permission check is made here; the launcher starts with the activity's
                    // requestConfig.
                    activity3.pickImageLauncher.launch(activity3.requestConfig);
                }
                break;
        }
    }
}
