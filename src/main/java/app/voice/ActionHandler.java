/*
 * Reply handler for the password-retrieval screen's verification-code request. Both callbacks cast
 * target to that activity whatever kind holds. A reply is judged in order: first a non-2xx HTTP
 * status or a missing body, then a non-zero backend error code turned into text by ResponseCode,
 * and only then success.
 */
package app.voice;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.talvelia.audio.R;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;

/**
 * Holds a screen for a reply. Kind 28 (RetrievePasswordActivity): the answer to "send the
 * verification code" is shown as a tip; a failure stops the countdown so the code can be asked
 * for again.
 */
public final class ActionHandler implements ApiCallback {

    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
        CommonResponse body = (CommonResponse) response.secondary;
        // response.primary is read as the HTTP status holder and secondary as the parsed body. A
        // 2xx answer with a null body still counts as a failure.
        if (!((HttpResponse) response.primary).isSuccessful() || body == null) {
            failed(activity, activity.getString(R.string.ysai_get_vcode_failed));
        } else if (body.getErrorCode() != 0) {
            failed(activity, ResponseCode.getCodeString(activity, body.getErrorCode()));
        } else {
            activity.showTipDialog(activity.getString(R.string.ysai_get_vcode_success), null);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
        failed(activity, activity.getString(R.string.ysai_get_vcode_failed));
    }

    private static void failed(RetrievePasswordActivity activity, String message) {
        // CountDownTimer.cancel stops further ticks but does not call onFinish, so onFinish is
        // called here to run the end-of-countdown handling at once.
        activity.verifyCodeTimer.cancel();
        activity.verifyCodeTimer.onFinish();
        activity.showTipDialog(message, null);
    }
}
