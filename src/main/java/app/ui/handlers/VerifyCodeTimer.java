/*
 * Counts down 60 seconds in one-second ticks for a screen's get-code control, writing the seconds
 * left as text, and restores the control when time runs out. kind picks the screen: 0 recovery, 1
 * bind phone, 2 edit email, 3 edit password, 4 edit phone, 5 register, and any other value
 * retrieve password. Each callback first checks that the screen's binding is not null, so a tick
 * or finish that arrives after the binding is cleared changes nothing. onFinish re-enables the
 * control, calls that screen's own colour helper and puts back the get-code text. Kind 0 alone
 * works on two labels and chooses between them by recoverMode, the same way in both callbacks.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;

/**
 * 验证码倒计时计时器
 */
public final class VerifyCodeTimer extends CountDownTimer {

    public final int kind;
    public final AppCompatActivity activity;

    public VerifyCodeTimer(AppCompatActivity activity, int kind) {
        // 60 * 1000 is 60000 ms in total, ticking every 1000 ms. onFinish runs once the full 60000
        // ms have passed.
        super(60 * 1000, 1000);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                SignRecoverActivity a = (SignRecoverActivity) activity;
                if (a.binding != null) {
                    // Integer division truncates, so 59999 ms shows "59s" and 999 ms shows "0s".
                    String min = String.valueOf((int) (millisUntilFinished / 1000));
                    // recoverMode 1, 3 or 5 counts down on labelThird, and any other mode, such as
                    // 2, on labelFirst. onFinish uses the same test, so the label that counted
                    // down is the one reset.
                    if (a.recoverMode == 3 || a.recoverMode == 5 || a.recoverMode == 1) {
                        a.binding.labelThird.setText(min + "s");
                    } else {
                        a.binding.labelFirst.setText(min + "s");
                    }
                }
                break;
            }
            case 1: {
                // Unlike kind 0, this value is worked out before the binding check. It goes into a
                // string resource with a seconds argument instead of a plain "s" suffix.
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                BindPhoneActivity a = (BindPhoneActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
            case 2: {
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                EditEmailActivity a = (EditEmailActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
            case 3: {
                // Kinds 1 through 5 and the default differ only in the activity class cast. The
                // text format and control are the same in each.
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                EditPasswordActivity a = (EditPasswordActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
            case 4: {
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                EditPhoneActivity a = (EditPhoneActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
            case 5: {
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                RegisterActivity a = (RegisterActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
            // Any kind outside 0 to 5 lands here, so target must then be a
            // RetrievePasswordActivity.
            default: {
                String min = String.valueOf((int) (millisUntilFinished / 1000));
                RetrievePasswordActivity a = (RetrievePasswordActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setText(a.getString(R.string.ysai_vcode_second, min));
                }
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0: {
                SignRecoverActivity a = (SignRecoverActivity) activity;
                if (a.binding != null) {
                    if (a.recoverMode == 3 || a.recoverMode == 5 || a.recoverMode == 1) {
                        // Recovery labels get the "send again" text and are re-enabled. This
                        // undoes the disable done by SendCodeCallback when the code was sent.
                        a.binding.labelThird.setText(R.string.sign_send_code_again);
                        a.binding.labelThird.setEnabled(true);
                    } else {
                        a.binding.labelFirst.setText(R.string.sign_send_code_again);
                        a.binding.labelFirst.setEnabled(true);
                    }
                }
                break;
            }
            case 1: {
                BindPhoneActivity a = (BindPhoneActivity) activity;
                if (a.binding != null) {
                    // Each of the other screens re-enables tvGetVcode, then calls its own colour
                    // update, then sets the get-code text, in that order.
                    a.binding.tvGetVcode.setEnabled(true);
                    BindPhoneActivity.updateConfirmColor(a);
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 2: {
                EditEmailActivity a = (EditEmailActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setEnabled(true);
                    EditEmailActivity.updateCodeButtonColor(a);
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 3: {
                EditPasswordActivity a = (EditPasswordActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setEnabled(true);
                    // Edit password and register use instance methods for the colour update, while
                    // bind phone, edit email and edit phone use static helpers that take the
                    // activity.
                    a.updateTextColor();
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 4: {
                EditPhoneActivity a = (EditPhoneActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setEnabled(true);
                    EditPhoneActivity.updatePhoneColor(a);
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 5: {
                RegisterActivity a = (RegisterActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setEnabled(true);
                    a.updateSendCodeColor();
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            // Default again covers every kind outside 0 to 5, matching onTick, so both callbacks
            // cast to the same activity.
            default: {
                RetrievePasswordActivity a = (RetrievePasswordActivity) activity;
                if (a.binding != null) {
                    a.binding.tvGetVcode.setEnabled(true);
                    a.updateGetVcodeColor();
                    a.binding.tvGetVcode.setText(R.string.ysai_get_vcode);
                }
                break;
            }
        }
    }
}
