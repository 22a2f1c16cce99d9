/*
 * Counts down the 60-second wait after a verification code is sent on the registration screen,
 * updating once a second. Mode 0 drives the phone code button and any other mode drives the email
 * code button. Each tick shows the whole seconds left followed by "s". When the count ends, the
 * button shows the send-again text and is enabled again. Every update is skipped while the
 * activity's binding is null.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import binding.SignRegisterBinding;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.SignRegisterActivity;

/**
 * 注册页面
 */
public final class SendCodeTimer extends CountDownTimer {

    public final int mode;
    public final SignRegisterActivity activity;
    public SendCodeTimer(SignRegisterActivity activity, int mode) {
        // 60000 ms in total with a 1000 ms interval, giving about sixty ticks.
        super(60000, 1000);
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
       switch (mode){
           case 0:if (activity.binding != null) {
               // Integer division truncates, so 59400 ms left shows as "59s".
               String secondsStr = String.valueOf((int) (millisUntilFinished / 1000));
               ((SignRegisterBinding) activity.binding).tvTelCodeSend.setText(secondsStr + "s");
           }
               break;
           default: if (activity.binding != null) {
               String secondsStr = String.valueOf((int) (millisUntilFinished / 1000));
               ((SignRegisterBinding) activity.binding).tvEmailCodeSend.setText(secondsStr + "s");
           }
               break;
       }
    }

    @Override
    public void onFinish() {
        switch (mode){
            // Within this class the button is enabled again only here, once the full countdown has
            // run.
            case 0: if (activity.binding != null) {
                ((SignRegisterBinding) activity.binding).tvTelCodeSend.setText(R.string.sign_send_code_again);
                ((SignRegisterBinding) activity.binding).tvTelCodeSend.setEnabled(true);
            }
                break;
            default:if (activity.binding != null) {
                ((SignRegisterBinding) activity.binding).tvEmailCodeSend.setText(R.string.sign_send_code_again);
                ((SignRegisterBinding) activity.binding).tvEmailCodeSend.setEnabled(true);
            }
                break;
        }
    }
}
