/*
 * Handles taps on the registration screen, with the mode telling which control was tapped. Modes 0
 * and 1 switch to login types 1 and 2, 2 and 3 call submitRegister, 4 opens the login screen and
 * closes this one, and any other mode validates the form and submits it. Validation runs only when
 * the privacy checkbox is ticked. It checks the account, then the password, then the confirmation,
 * and shows a failure popup for the first rule that fails. When all pass, a loading popup is shown
 * and a TaskRunner carrying the account, code and password is posted to the main thread after 1.2
 * seconds.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import binding.SignRegisterBinding;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRegisterActivity;
import app.dispatch.TaskRunner;
import app.util.StringUtils;

/**
 * 注册
 */
public final class SignRegisterClickListener implements View.OnClickListener {

    public final int mode;
    public final SignRegisterActivity activity;
    public SignRegisterClickListener(SignRegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {switch (this.mode) {
        case 0:activity.switchLoginType(1);break;
        case 1:activity.switchLoginType(2);break;
        case 2: activity.submitRegister();break; //注册
        case 3: activity.submitRegister();break; //注册
        case 4://登录
            activity.startActivity(new Intent(activity, SignLoginActivity.class));
            activity.finish();
            break;
        default:
            //完成注册
            if (((SignRegisterBinding) activity.binding).cbPrivacy.isChecked()) {
                // loginType 1 means phone registration; any other value uses the email fields.
                boolean isPhoneRegister = activity.loginType == 1;
                String phone = ((SignRegisterBinding) activity.binding).etTel.getText().toString();
                String email = ((SignRegisterBinding) activity.binding).etEmail.getText().toString();
                String account = isPhoneRegister ? phone : email;
                String phoneCode = ((SignRegisterBinding) activity.binding).etTelCode.getText().toString();
                String emailCode = ((SignRegisterBinding) activity.binding).etEmailCode.getText().toString();
                // The account and the code are picked as a pair from either the phone fields or
                // the email fields, so a phone account is not sent with the email code.
                String verificationCode =isPhoneRegister ? phoneCode: emailCode;
                String password =  ((SignRegisterBinding) activity.binding).etPassword.getText().toString();
                String confirmPassword =  ((SignRegisterBinding) activity.binding).etPassword02.getText().toString();

                // 只提示第一个不通过的校验
                boolean check = true;
                if (isPhoneRegister) {
                    // Exactly eleven digits: 12345678901 passes, while a ten-digit string or one
                    // containing a space fails.
                    if (!StringUtils.matches(phone, "^\\d{11}$")) {
                        activity.showPopup(R.drawable.icon_pop_fail, 1500, activity.getString(R.string.pop_error_tel_format), false);
                        check = false;
                    }

                }else{
                    if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        activity.showPopup(R.drawable.icon_pop_fail, 1500, activity.getString(R.string.pop_error_email_format), false);
                        check = false;
                    }
                }

                // Allows 6 to 16 ASCII letters or digits with at least one of each: abc123 passes,
                // 123456 fails for lack of a letter, and abc12! fails because of the symbol.
                if (check && !StringUtils.matches(password, "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z]{6,16}$")) {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, activity.getString(R.string.pop_error_password_format), false);
                    check = false;
                }

                if (check && !StringUtils.matches(confirmPassword, "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z]{6,16}$")) {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, activity.getString(R.string.pop_error_password_format), false);
                    check = false;
                }

                // The two passwords are compared only after both pass the format rule, so the
                // mismatch popup never hides a format error.
                if (check && !password.equals(confirmPassword)) {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, activity.getString(R.string.pop_error_password_same), false);
                    check = false;
                }

                if (check){
                    activity.showPopup(R.drawable.icon_pop_loading, -1, activity.getString(R.string.pop_loading), true);
                    // The delay keeps the loading popup on screen for 1.2 seconds before the task
                    // starts on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(activity, account, verificationCode, password, 2), 1200);
                }
            }
            else {
                // Without the privacy box ticked, nothing is validated or sent; only a short toast
                // appears.
                com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.sign_tips_07));
            }
            break;
    }
    }
}
