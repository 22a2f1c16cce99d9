/*
 * Handles the replies to two requests made from the account recovery screen. Kind 0 is editing the
 * phone or email, and any other value is sending a verification code. isPhone chooses which
 * success text is shown or which label is disabled. Both paths need HTTP success and then a body
 * error code of 0. A failure at any step shows a 1500 ms fail popup with the HTTP message, the
 * text for the body's error code, or the throwable's message. A successful edit queues a delayed
 * action 1500 ms later. A successful code send disables a label and starts the activity's
 * countdown timer.
 */
package app.ui.handlers;

import app.voice.HttpResponse;
import app.task.DelayedAction;
import android.os.Handler;
import android.os.Looper;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.SignRecoverActivity;
import util.Logger2;

/**
 * 发送验证码与修改账号回调
 */
public final class SendCodeCallback implements EditAccountCallback {

    public final int kind;
    public final SignRecoverActivity activity;
    public final boolean isPhone;

    public SendCodeCallback(SignRecoverActivity activity, boolean isPhone, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.isPhone = isPhone;
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        // Both kinds handle a transport failure the same way: they show the throwable's message.
        switch (kind) {
            case 0:
                activity.showPopup(R.drawable.icon_pop_fail, 1500, t.getMessage(), false);
                break;
            default:
                activity.showPopup(R.drawable.icon_pop_fail, 1500, t.getMessage(), false);
                break;
        }
    }

    @Override
    public final void onResponse(ApiCall call, CallbackAdapter result) {
        switch (kind) {
            case 0: {
                // primary is read as the HTTP response and secondary as the parsed body. A null
                // body is handled below, but a null primary is not checked.
                if (((HttpResponse) result.primary).isSuccessful()) {
                    CustomResponse response = (CustomResponse) result.secondary;
                    if (response != null && response.getErrorCode() == 0) {
                        if (isPhone) {
                            String msg = activity.getString(R.string.pop_success_tel_edit);
                            activity.showPopup(R.drawable.icon_pop_success, 1500, msg, false);
                        } else {
                            String msg = activity.getString(R.string.pop_success_email_edit);
                            activity.showPopup(R.drawable.icon_pop_success, 1500, msg, false);
                        }
                        Handler delayParam = new Handler(Looper.getMainLooper());
                        // Queues DelayedAction kind 13, given this callback, using the same 1500
                        // ms as the success popup.
                        delayParam.postDelayed(new DelayedAction(13, this), 1500);
                    } else {
                        // Without a body, the HTTP message is shown. With a body, its error code
                        // is turned into text by ResponseCode, so code 0 never reaches this
                        // branch.
                        String errorCodeString = response == null
                                ? ((HttpResponse) result.primary).message
                                : ResponseCode.getCodeString(activity, response.getErrorCode());
                        activity.showPopup(R.drawable.icon_pop_fail, 1500, errorCodeString, false);
                    }
                } else {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, ((HttpResponse) result.primary).message, false);
                }
                break;
            }
            default: {
                // Only the code-send path logs the whole result before checking it.
                Logger2.log("SignRecoverActivity", "sendVerify onResponse = " + result);
                if (((HttpResponse) result.primary).isSuccessful()) {
                    CustomResponse response = (CustomResponse) result.secondary;
                    if (response != null && response.getErrorCode() == 0) {
                        if (isPhone) {
                            // Phone disables labelThird and email disables labelFirst.
                            // VerifyCodeTimer kind 0 counts down on one of these two labels,
                            // chosen by recoverMode, and re-enables it in onFinish.
                            activity.binding.labelThird.setEnabled(false);
                        } else {
                            activity.binding.labelFirst.setEnabled(false);
                        }
                        // The countdown starts before the success popup is shown, and only after
                        // both the HTTP and body checks pass.
                        activity.countDownTimer.start();
                        activity.showPopup(R.drawable.icon_pop_success, 1500, activity.getString(R.string.pop_success_code_send), false);
                    } else {
                        String errorCodeString = response == null
                                ? ((HttpResponse) result.primary).message
                                : ResponseCode.getCodeString(activity, response.getErrorCode());
                        activity.showPopup(R.drawable.icon_pop_fail, 1500, errorCodeString, false);
                    }
                } else {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, ((HttpResponse) result.primary).message, false);
                }
                break;
            }
        }
    }
}
