/*
 * Handles feedback screen actions by kind: the default shows an image preview with null, 1 either
 * launches the image picker or opens the chosen image, and 0 reads the form, shows the loading
 * dialog and queues the upload on ThreadPool.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.net.Uri;

import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import app.common.ActionTask;
import app.databinding.FeedbackBinding;
import app.executor.ThreadPool;
import app.voiceassistant.LoadingDialog;

public final class FeedbackActionTask extends ActionTask {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackActionTask(final FeedbackActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }
    
    @Override
    public final void execute() {
        final int kind = this.kind;
        final FeedbackActivity activity = this.activity;
        switch (kind) {
            default: {
                FeedbackActivity.showImagePreview(activity, null);
                return;
            }
            case 1: {
                final File selectedImage = activity.selectedImage;
                if (selectedImage == null) {
                    activity.imagePicker.launch("image/*");
                }
                else {
                    final Uri fromFile = Uri.fromFile(selectedImage);
                    final Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putExtra("uri", fromFile);
                    activity.startActivity(intent);
                }
                return;
            }
            case 0: {
                final int n = FeedbackActivity.INITIAL_VALUE;
                // Description and contact text are read from the binding here, before the upload
                // is queued, and are passed to the r_2 action as plain strings.
                final String content = ((FeedbackBinding) activity.binding).editDescription.getText().toString();
                final String contact = ((FeedbackBinding) activity.binding).editContact.getText().toString();
                final LoadingDialog loadingDialog = activity.textWatcherHelper;
                // The dialog is made non-cancelable and shown only if not already showing; the
                // upload is queued either way.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.setCancelable(false);
                    activity.runOnUiThread(new FeedbackTask(activity, 0));
                }
                final com.jieli.bluetooth.impl.callback.r_2 submitAction = new com.jieli.bluetooth.impl.callback.r_2(activity, content, contact, 6);
                ThreadPool.execute(new FeedbackUploadTask(activity, submitAction, 0));
                return;
            }
        }
    }
}
