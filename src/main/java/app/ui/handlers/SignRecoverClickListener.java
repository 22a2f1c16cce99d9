/*
 * Handles clicks on the password recovery screen, using the action code chosen at construction.
 * Code 0 closes the screen, and codes 1 and 2 both call the activity's submit method. Any other
 * code validates the form itself by the activity's recoverMode before posting a recovery task.
 * Validation stops at the first failing check and shows a fail popup. If every check passes, a
 * loading popup is shown and the task runs 1200 ms later.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.SignRecoverActivity;

import binding.FormDetailBinding;
import app.util.StringUtils;

public final class SignRecoverClickListener implements View.OnClickListener {

    public final int action;
    public final SignRecoverActivity activity;

    public SignRecoverClickListener(SignRecoverActivity signRecoverActivity, int i) {
        this.action = i;
        this.activity = signRecoverActivity;
    }

    @Override
    public void onClick(View view) {
        int action2 = this.action;
        if (action2 == 0) {
            int action3 = SignRecoverActivity.DEFAULT_FLAG;
            this.activity.finish();
        } else if (action2 == 1) {
            int action4 = SignRecoverActivity.DEFAULT_FLAG;
            this.activity.submitRecover();
        } else if (action2 == 2) {
            int action5 = SignRecoverActivity.DEFAULT_FLAG;
            this.activity.submitRecover();
        } else {
            SignRecoverActivity signRecoverActivity = this.activity;
            int mode = signRecoverActivity.recoverMode;
            boolean usePassword = false;
            // Modes 1, 3 and 5 are phone-based and read the phone and phone-code fields; every
            // other mode uses the email fields.
            boolean isTel = mode == 3 || mode == 5 || mode == 1;
            // Modes 3 and 4 skip the new password checks
            boolean skipPassword = mode == 3 || mode == 4;
            // Phone data comes from the fifth and sixth inputs and email data from the first and
            // second. Both password fields are read in every mode, even when unused.
            String telText = ((FormDetailBinding) signRecoverActivity.binding).inputFifth.getText().toString();
            String emailText = ((FormDetailBinding) signRecoverActivity.binding).inputFirst.getText().toString();
            String account = isTel ? telText : emailText;
            String telCode = ((FormDetailBinding) signRecoverActivity.binding).inputSixth.getText().toString();
            String emailCode = ((FormDetailBinding) signRecoverActivity.binding).inputSecond.getText().toString();
            String code = isTel ? telCode : emailCode;
            String newPassword = ((FormDetailBinding) signRecoverActivity.binding).inputThird.getText().toString();
            String confirmPassword = ((FormDetailBinding) signRecoverActivity.binding).inputFourth.getText().toString();
            // The account rules match sign-in: eleven digits for a phone, the word-character email
            // pattern otherwise. The verification code itself is not checked here.
            if (isTel && !StringUtils.matches(telText, "^\\d{11}$")) {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signRecoverActivity.getString(R.string.pop_error_tel_format), usePassword);
            } else if (!isTel && !StringUtils.matches(emailText, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signRecoverActivity.getString(R.string.pop_error_email_format), usePassword);
            } else if (!skipPassword && !StringUtils.matches(newPassword, "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z]{6,16}$")) {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signRecoverActivity.getString(R.string.pop_error_password_format), usePassword);
            } else if (!skipPassword && !StringUtils.matches(confirmPassword, "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z]{6,16}$")) {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signRecoverActivity.getString(R.string.pop_error_password_format), usePassword);
            } else if (!skipPassword && !newPassword.equals(confirmPassword)) {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signRecoverActivity.getString(R.string.pop_error_password_same), usePassword);
            } else {
                signRecoverActivity.showPopup((int) R.drawable.icon_pop_loading, -1, (String) signRecoverActivity.getString(R.string.pop_loading), true);
                // Mode 3, for example, passes skipPassword and isTel as true, with the phone
                // number and phone code as account and code.
                new Handler(Looper.getMainLooper()).postDelayed(new SignRecoverRunnable(signRecoverActivity, skipPassword, account, code, isTel, newPassword, confirmPassword), 1200);
            }
        }
    }
}
