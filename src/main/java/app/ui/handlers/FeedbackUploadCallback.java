/*
 * Handles the result of uploading one feedback image at a given position and continues the
 * sequence. A successful response stores the returned server path in the activity's imagePaths at
 * that position and calls submitFeedback with the next position, so the activity steps through the
 * images one call at a time. Transport failures, unsuccessful HTTP statuses and error codes in the
 * body each stop the sequence and show a failure popup with a duration argument of 1500.
 */
package app.ui.handlers;

import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.data.response.UploadFileData;
import com.talvelia.audio.ui.UserFeedbackActivity;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.voice.HttpResponse;
import app.dialog.ToastDialogFragment;

public final class FeedbackUploadCallback implements ApiCallback {

    public final UserFeedbackActivity activity;
    /**
     * Index into the activity's imagePaths list; it must be a valid index there, since List.set
     * throws otherwise.
     */
    public final int position;

    public FeedbackUploadCallback(UserFeedbackActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable error) {
        // The throwable's message may be null and is passed to the popup as it is.
        String message = error.getMessage();
        int i = UserFeedbackActivity.DEFAULT_VALUE;
        this.activity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
    }

    @Override
    public final void onResponse(ApiCall apiCall, CallbackAdapter adapter) {
        // primary holds the HTTP response and secondary the parsed body, which may be null.
        HttpResponse httpResponse = (HttpResponse) adapter.primary;
        if (httpResponse.isSuccessful()) {
            CustomResponse customResponse = (CustomResponse) adapter.secondary;
            // A successful HTTP call still counts as a failure when the body is missing or carries
            // a non-zero error code. In that case the message is looked up from the body's error
            // code, or from the HTTP status code when the body is missing.
            if (customResponse == null || customResponse.getErrorCode() != 0) {
                UserFeedbackActivity userFeedbackActivity = this.activity;
                String text = ResponseCode.getCodeString(userFeedbackActivity, customResponse == null ? httpResponse.code : customResponse.getErrorCode());
                int i = UserFeedbackActivity.DEFAULT_VALUE;
                userFeedbackActivity.showPopup(R.drawable.icon_pop_fail, 1500, text, false);
                return;
            }
            // getData is cast to UploadFileData, so the body for this call must carry that type.
            this.activity.imagePaths.set(this.position, ((UploadFileData) customResponse.getData()).getPath());
            // Passing position + 1 moves on to the next image, e.g. after storing the path for
            // image 0 submitFeedback is called with 1.
            this.activity.submitFeedback(this.position + 1);
            return;
        }
        String message = httpResponse.message;
        int i = UserFeedbackActivity.DEFAULT_VALUE;
        this.activity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
    }

    /**
     * Dismisses the popupManager dialog only when it is attached, then shows the same failure
     * popup the callbacks use.
     */
    public void showError(String message) {
        UserFeedbackActivity activity = this.activity;
        ToastDialogFragment dialog = activity.popupManager;
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        activity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
    }
}
