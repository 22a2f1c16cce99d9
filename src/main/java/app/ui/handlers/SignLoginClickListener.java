/*
 * Routes every click on the sign-in screen through one listener, and the action code fixed at
 * construction decides what happens. Codes 0 and 1 switch the login mode to 1 or 2. Code 2 opens
 * registration and code 3 opens password recovery, each told the current mode. Code 4 validates
 * the form and, if it passes, shows a loading popup and runs the login task after a delay. Any
 * other code enters guest mode. Both login and guest mode first require the agreement checkbox to
 * be ticked.
 */
package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppHomeActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.SignRegisterActivity;

import binding.FormBinding;
import app.dispatch.TaskRunner;
import app.dispatch2.TaskDispatcher;
import app.dispatch4.LoginTypeUtil;
import app.util.StringUtils;

public final class SignLoginClickListener implements View.OnClickListener {

    public final int action;
    public final SignLoginActivity activity;

    public SignLoginClickListener(SignLoginActivity signLoginActivity, int i) {
        this.action = i;
        this.activity = signLoginActivity;
    }

    @Override
    public void onClick(View view) {
        int action2 = this.action;
        if (action2 == 0) {
            int action3 = SignLoginActivity.DEFAULT_FLAG;
            this.activity.switchLoginMode(1);
        } else if (action2 == 1) {
            int action4 = SignLoginActivity.DEFAULT_FLAG;
            this.activity.switchLoginMode(2);
        } else if (action2 == 2) {
            int action5 = SignLoginActivity.DEFAULT_FLAG;
            final Intent intent = new Intent(this.activity, SignRegisterActivity.class);
            // The loginType extra follows loginMode: 1 gives TEL, 2 gives EMAIL and 3 gives
            // EMAIL_ONLY.
            int mode = this.activity.loginMode;
            String telType = "TEL";
            if (mode == 1) {
                intent.putExtra("loginType", telType);
            } else if (mode == 2) {
                intent.putExtra("loginType", "EMAIL");
            } else if (mode == 3) {
                intent.putExtra("loginType", "EMAIL_ONLY");
            } else {
                // Any other mode throws a NullPointerException here, so loginMode must be 1, 2 or
                // 3 when register is tapped.
                throw null;
            }
            this.activity.startActivity(intent);
        } else if (action2 == 3) {
            int action6 = SignLoginActivity.DEFAULT_FLAG;
            Intent recoverIntent = new Intent(this.activity, SignRecoverActivity.class);
            // Recovery keys off the index LoginTypeUtil gives for the mode. Index 0 asks for a
            // phone reset and 1 or 2 for an email reset. Any other index starts the screen with no
            // recoverType extra.
            int modeIndex = LoginTypeUtil.toIndex(this.activity.loginMode);
            if (modeIndex == 0) {
                recoverIntent.putExtra("recoverType", "RESET_PASSWORD_BY_TEL");
            } else if (modeIndex == 1 || modeIndex == 2) {
                recoverIntent.putExtra("recoverType", "RESET_PASSWORD_BY_EMAIL");
            }
            this.activity.startActivity(recoverIntent);
        } else if (action2 == 4) {
            int action7 = SignLoginActivity.DEFAULT_FLAG;
            if (((FormBinding) this.activity.binding).agreeCheckBox.isChecked()) {
                // Only mode 1 counts as phone login; modes 2 and 3 both check the email field.
                boolean isTel = this.activity.loginMode == 1;
                String loginFlag = ("1");

                // The phone number is read from codeInput, while the email comes from
                // usernameInput.
                String telText = ((FormBinding) this.activity.binding).codeInput.getText().toString();
                String emailText = ((FormBinding) this.activity.binding).usernameInput.getText().toString();
                String account = isTel ? telText : emailText;
                String password = ((FormBinding) this.activity.binding).passwordInput.getText().toString();
                // Checks run in order and stop at the first failure, each showing a 1500 fail
                // popup: empty field first, then account format, then password.
                if (isTel && telText.isEmpty()) {
                    SignLoginActivity signLoginActivity = this.activity;
                    signLoginActivity.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signLoginActivity.getString(R.string.pop_error_tel_empty), false);
                } else if (!isTel && emailText.isEmpty()) {
                    SignLoginActivity signLoginActivity2 = this.activity;
                    signLoginActivity2.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signLoginActivity2.getString(R.string.pop_error_email_empty), false);
                } else if (isTel && !StringUtils.matches(telText, "^\\d{11}$")) {
                    SignLoginActivity signLoginActivity3 = this.activity;
                    signLoginActivity3.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signLoginActivity3.getString(R.string.pop_error_tel_format), false);
                } else if (!isTel && !StringUtils.matches(emailText, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    SignLoginActivity signLoginActivity4 = this.activity;
                    signLoginActivity4.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signLoginActivity4.getString(R.string.pop_error_email_format), false);
                } else if (!StringUtils.matches(password, "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z]{6,16}$")) {
                    SignLoginActivity signLoginActivity5 = this.activity;
                    signLoginActivity5.showPopup((int) R.drawable.icon_pop_fail, (int) 1500, signLoginActivity5.getString(R.string.pop_error_password_format), false);
                } else {
                    // The loading popup gets -1 and true, where the failure popups use 1500 and
                    // false.
                    this.activity.showPopup((int) R.drawable.icon_pop_loading, -1, (String) this.activity.getString(R.string.pop_loading), true);
                    // After 1200 ms the login task runs on the main thread with the chosen
                    // account, the fixed flag "1", the password and code 1.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this.activity, account, loginFlag, password, 1), 1200);
                }
            } else {
                // If the agreement checkbox is not ticked, only a short toast is shown and nothing
                // else happens.
                com.blankj.utilcode.util.ToastUtils.showShort(this.activity.getString(R.string.sign_tips_07));
            }
        } else {
            int action8 = SignLoginActivity.DEFAULT_FLAG;
            if (((FormBinding) this.activity.binding).agreeCheckBox.isChecked()) {
                // The dispatcher's secondary object is cast to a SharedPreferences editor, and
                // apply writes the guest flag in the background.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) (TaskDispatcher.getInstance().secondary);
                editor.putBoolean("IS_GUEST_MODE", true);
                editor.apply();
                Intent intent = new Intent(this.activity, AppHomeActivity.class);
                this.activity.startActivity(intent);
                // Finishing removes the sign-in screen from the back stack, so Back from home does
                // not return here.
                this.activity.finish();
                // Returning here skips the agreement toast below.
                return;
            }
            com.blankj.utilcode.util.ToastUtils.showShort(this.activity.getString(R.string.sign_tips_07));
        }
    }
}
