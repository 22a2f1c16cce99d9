/*
 * Serves as the listener of the account deactivation popup and as the callback of the request that
 * follows. Confirming shows a loading popup and posts a DelayedAction to the main thread 1200
 * milliseconds later. As an ApiCallback it reports transport failures, unsuccessful HTTP statuses
 * and body error codes through runAfterLoading, and on success takes the path from the returned
 * UploadFileData and enqueues uploader.delete with it.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.data.response.UploadFileData;
import com.talvelia.audio.ui.UserInfoActivity;
import app.dialog.CommonDialogListener;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.voice.HttpResponse;
import ec.TaggedHandler;
import app.task.DelayedAction;

public final class UserInfoUploadListener implements CommonDialogListener, ApiCallback {

    public final UserInfoActivity activity;

    public UserInfoUploadListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onConfirm() {
        UserInfoActivity a = this.activity;
        String string = a.getString(R.string.pop_loading);
        int i = UserInfoActivity.DEFAULT_VALUE;
        // Passes -1 and true where the failure popups pass 1500 and false.
        a.runAfterLoading(R.drawable.icon_pop_loading, -1, string, true);
        // The Handler is bound to the main looper, so the action runs on the main thread 1.2
        // seconds later whichever thread calls onConfirm.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(19, this), 1200L);
    }

    @Override
    public final void onCancel() {
        // Cancelling only dismisses the popup; no request is made.
        this.activity.popupHelper.dismiss();
    }

    @Override
    public final void onFailure(ApiCall call, Throwable th) {
        String message = th.getMessage();
        int i = UserInfoActivity.DEFAULT_VALUE;
        UserInfoActivity a = this.activity;
        a.runAfterLoading(R.drawable.icon_pop_fail, 1500, message, false);
    }

    @Override
    public final void onResponse(ApiCall call, CallbackAdapter resultCallbackAdapter) {
        HttpResponse b = (HttpResponse) resultCallbackAdapter.primary;
        if (!b.isSuccessful()) {
            String msg = ((HttpResponse) resultCallbackAdapter.primary).message;
            int i = UserInfoActivity.DEFAULT_VALUE;
            UserInfoActivity a = this.activity;
            a.runAfterLoading(R.drawable.icon_pop_fail, 1500, msg, false);
            return;
        }
        CustomResponse b2 = (CustomResponse) resultCallbackAdapter.secondary;
        // A missing body falls back to the HTTP status for the message lookup, e.g. a null body
        // with code 500 looks up 500.
        if (b2 == null || b2.getErrorCode() != 0) {
            String errorMessage = ResponseCode.getCodeString(this.activity, b2 != null ? b2.getErrorCode() : b.code);
            int i = UserInfoActivity.DEFAULT_VALUE;
            UserInfoActivity d = this.activity;
            d.runAfterLoading(R.drawable.icon_pop_fail, 1500, errorMessage, false);
            return;
        }
        String path = ((UploadFileData) b2.getData()).getPath();
        UserInfoActivity a2 = this.activity;
        // Two nested TaggedHandler instances wrap the delete request, both carrying the returned
        // path and the inner one also the activity.
        a2.viewModel.uploader.delete(path).enqueue(new TaggedHandler(path, 19, new TaggedHandler(13, a2, path, false)));
    }
}
