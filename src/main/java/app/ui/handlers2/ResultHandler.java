/*
 * Routes three kinds of results by mode: LiveData updates, permission answers and an activity
 * result. onChanged feeds a new list to a screen's adapter, and for the call-transcript list it
 * also switches between the list and a no-record view. onGranted and onDenied both go through
 * onDialogResult, which dismisses the mode's permission dialog and, only when granted, saves the
 * browsed image or configures the image picker. onActivityResult takes a picked image Uri for
 * FeedbackActivity, resolves it to a file path and uploads it.
 */
package app.ui.handlers2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import app.bridge.PayloadBody;
import util.Logger2;
import app.common.UriUtils;
import app.databinding.CallTransInfoBinding;
import app.events.EventRouter;
import app.toast.ToastUtil;
import api.UploadService;
import app.login.PermissionResultCallback;
import app.util.StringUtils;
import app.voice.MediaTypeHolder;
import app.voice.MultipartPart;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;

public final class ResultHandler implements PermissionResultCallback, Observer, ActivityResultCallback {
    public final int mode;
    public final Object target;

    public ResultHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.mode) {
            case 1:
                CallTransInfoListActivity callTransInfoListActivity = (CallTransInfoListActivity) this.target;
                List list = (List) obj;
                int requestCode = CallTransInfoListActivity.REQUEST_CODE;
                callTransInfoListActivity.getClass();
                // An empty list makes the RecyclerView INVISIBLE (4), which keeps its layout
                // space, and shows the no-record view; a non-empty list swaps them back.
                if (list.isEmpty()) {
                    ((CallTransInfoBinding) callTransInfoListActivity.binding).rvContent.setVisibility(4);
                    ((CallTransInfoBinding) callTransInfoListActivity.binding).llNoRecord.setVisibility(0);
                } else {
                    ((CallTransInfoBinding) callTransInfoListActivity.binding).rvContent.setVisibility(0);
                    ((CallTransInfoBinding) callTransInfoListActivity.binding).llNoRecord.setVisibility(4);
                }
                // The list is submitted in both cases, so an empty list also reaches the adapter.
                callTransInfoListActivity.adapter.submitList(list);
                break;
            default:
                SimulInterpShowActivity simulInterpShowActivity = (SimulInterpShowActivity) this.target;
                List showList = (List) obj;
                simulInterpShowActivity.adapter.submitList(showList);
                break;
        }
    }

    @Override
    public void onGranted() {
        onDialogResult(true);
    }

    @Override
    public void onDenied() {
        onDialogResult(false);
    }

    /**
     * Shared by onGranted and onDenied. Every branch dismisses its permission dialog first, so the
     * dialog closes on denial too.
     */
    public void onDialogResult(boolean granted) {
        switch (this.mode) {
            case 0:
                // Mode 0 only dismisses, whatever granted is. Its dialog is reached through the
                // EventRouter, the AIDrawTask and that task's activity.
                PermissionDialog permissionDialog = ((AIDrawTask) ((EventRouter) this.target).target).activity.stateHolder;
                // dismiss is called only while isAdded() reports the dialog as attached.
                if (permissionDialog.isAdded()) {
                    permissionDialog.dismiss();
                }
                break;
            case 4:
                ImageBrowseActivity imageBrowseActivity = (ImageBrowseActivity) ((MultiActionListener) this.target).target;
                PermissionDialog permissionDialog2 = imageBrowseActivity.imageSaver;
                if (permissionDialog2.isAdded()) {
                    permissionDialog2.dismiss();
                }
                if (granted) {
                    String path = imageBrowseActivity.imageUri.getPath();
                    // A blank path skips both the save call and the success toast, with no other
                    // message.
                    if (!StringUtils.isBlank(path)) {
                        android.support.v4.media.session.j_2.a(imageBrowseActivity, new File(path));
                        ToastUtil.show(imageBrowseActivity, imageBrowseActivity.getString(R.string.ysai_image_save_success_tip));
                    }
                }
                break;
            default:
                // In any mode other than 0 or 4, the target is an ActivityCallback wrapping a
                // LoginRedirectCallback, whose own target is the UserInfoActivity.
                LoginRedirectCallback loginRedirectCallback = (LoginRedirectCallback) ((ActivityCallback) this.target).target;
                PermissionDialog permissionDialog3 = ((UserInfoActivity) loginRedirectCallback.target).helper;
                if (permissionDialog3.isAdded()) {
                    permissionDialog3.dismiss();
                }
                if (granted) {
                    UserInfoActivity.configureImagePicker((UserInfoActivity) loginRedirectCallback.target);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
        Uri uri = (Uri) obj;
        int feedbackFlag = FeedbackActivity.INITIAL_VALUE;
        // A null Uri ends the method with no message and no upload.
        if (uri != null) {
            String path = UriUtils.getPath(feedbackActivity, uri);
            // A path that cannot be resolved is logged and shown as an upload error, and nothing
            // is sent.
            if (StringUtils.isBlank(path)) {
                Logger2.w(feedbackActivity.TAG, "Failed to get image path from URI");
                feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
            } else {
                LoadingDialog loadingDialog = feedbackActivity.textWatcherHelper;
                // The loading dialog is shown only when isAdded() is false. The upload below is enqueued
                // either way.
                if (!loadingDialog.isAdded()) {
                    loadingDialog.setCancelable(false);
                    feedbackActivity.runOnUiThread(new FeedbackTask(feedbackActivity, 0));
                }
                File file = new File(path);
                Pattern pattern = MediaTypeHolder.PATTERN;
                MultipartPart part = MultipartPart.create("image", file.getName(), new PayloadBody(ToastUtil.getMediaType("image/*"), file, 1));
                // The reply is handled by UploadImageCallback, which is given the activity and the
                // local path.
                UploadService.getService().upload(part).enqueue(new UploadImageCallback(feedbackActivity, path));
            }
        }
    }
}
