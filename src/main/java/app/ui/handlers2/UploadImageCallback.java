package app.ui.handlers2;

import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.ui.FeedbackActivity;
import com.talvelia.audio.R;

import java.io.File;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import util.Logger2;

/**
 * The upload of the picture picked on the feedback screen: on success its url joins the feedback's
 * images and the picture is previewed; otherwise the upload error is shown. The loading dialog is
 * closed either way.
 */
public final class UploadImageCallback implements ApiCallback {

    public final FeedbackActivity activity;
    public final String path;

    public UploadImageCallback(FeedbackActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        activity.runOnUiThread(new FeedbackTask(activity, 1));
        UploadFileResponse body = (UploadFileResponse) response.secondary;
        if (body == null || body.getErrorCode() != 0 || body.getData() == null) {
            Logger2.error(activity.TAG, "upload image failed " + body);
            activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
            return;
        }
        activity.imageList.add(body.getData().getUrl());
        FeedbackActivity.showImagePreview(activity, new File(path));
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        activity.runOnUiThread(new FeedbackTask(activity, 1));
        Logger2.error(activity.TAG, "upload image error " + t);
        activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
    }
}
