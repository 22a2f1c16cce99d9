/*
 * Handles the two buttons of the image browser: action 0 closes the screen, and any other action
 * runs the save path. Before saving, it checks the write-storage permission. On API 30 or lower
 * without that permission, it shows a prompt on the activity's loadingDialog, with the answer
 * going to CallbackRouter code 0, and does nothing else. With the permission, or on newer
 * releases, it reads the path of imageUri and passes it as a File, together with the activity, to
 * j_2.a. It then shows a success toast.
 */
package app.ui.handlers2;

import android.os.Build;
import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import app.toast.ToastUtil;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.voiceassistant.CommonDialog;

public final class ImageSaveClickListener implements View.OnClickListener {
    public final int action;
    public final ImageBrowseActivity activity;

    public ImageSaveClickListener(ImageBrowseActivity imageBrowseActivity, int i2) {
        this.action = i2;
        this.activity = imageBrowseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageBrowseActivity imageBrowseActivity = this.activity;
        switch (this.action) {
            case 0:
                int i10 = ImageBrowseActivity.INITIAL_VALUE;
                imageBrowseActivity.finish();
                return;
            default:
                int i2 = ImageBrowseActivity.INITIAL_VALUE;
                // A non-zero result means the permission is not granted. The check applies only up
                // to SDK 30, so on a newer device such as API 33 a denied permission is ignored
                // and the code goes straight to the path below.
                if (AppUtils.checkSelfPermission(imageBrowseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT <= 30) {
                    String string = imageBrowseActivity.getString(R.string.ysai_storage_permission_write_prompt);
                    CallbackRouter callbackRouter = new CallbackRouter(0, imageBrowseActivity);
                    CommonDialog commonDialog = imageBrowseActivity.loadingDialog;
                    if (commonDialog.isShowing()) {
                        return;
                    }
                    commonDialog.iconRes = 0;
                    commonDialog.showCancel = true;
                    commonDialog.title = imageBrowseActivity.getString(R.string.ysai_tip);
                    commonDialog.message = string;
                    commonDialog.callback = callbackRouter;
                    commonDialog.show(imageBrowseActivity.getSupportFragmentManager(), imageBrowseActivity.tag);
                    return;
                }
                String path = imageBrowseActivity.imageUri.getPath();
                // An empty path ends the click silently, with no toast.
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                android.support.v4.media.session.j_2.a(imageBrowseActivity, new File(path));
                ToastUtil.showToast(imageBrowseActivity, imageBrowseActivity.getString(R.string.ysai_image_save_success_tip));
                return;
        }
    }
}
