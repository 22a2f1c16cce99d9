/*
 * Handles the registration screen's taps by kind and checks the account before either network
 * call. Back and the country-code picker return first. Sending a code and registering both need an
 * email or an eleven-digit account. Registering also needs the agreement ticked, a code entered
 * and two matching passwords.
 */
package app.ui.handlers2;

import android.view.View;

import api.UploadService;

import app.callback.CallbackAdapter;
import app.toast.ToastUtil;
import app.util.StringUtils;

import com.selviro.ai.ui.RegisterActivity;
import com.talvelia.audio.R;

import display.DisplayUtils;

import files.FileUtils;

/**
 * Registration screen: 0 back to the login, 1 picks the country code, 2 sends the code to the
 * account (CallbackRouter 7 answers), 3 registers with the account, code and password (the
 * answer is app.callback.CallbackAdapter's registration case).
 */
public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Same email pattern as the login screen uses inline; the two must stay alike for one account
     * to pass on both screens.
     */
    static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    public final RegisterActivity activity;
    public final int kind;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        if (kind == 1) {
            if (!activity.formValidator.isAdded()) {
                activity.formValidator.show(activity.getSupportFragmentManager(), activity.tag);
            }
            return;
        }
        String account = activity.binding.tvUserId.getText().toString();
        if (!StringUtils.matches(account, EMAIL) && !StringUtils.matches(account, "^\\d{11}$")) {
            // As on the login screen, the message follows isPhoneMode only, not which pattern
            // failed.
            activity.showTipDialog(activity.getString(activity.isPhoneMode
                    ? R.string.ysai_phone_or_email_format_error : R.string.ysai_email_format_error), null);
            return;
        }
        if (kind == 2) {
            // The send button is disabled before the request so that repeated taps cannot ask for
            // several codes while one is pending.
            activity.binding.tvGetVcode.setEnabled(false);
            // The type goes as the string "1", and the region as the code that
            // FileUtils.toRegionCode derives from d_2.j for this screen.
            activity.viewModel.sendCode(activity.binding.tvPhoneCode.getText().toString(), account, String.valueOf(1),
                    String.valueOf(FileUtils.toRegionCode(com.bumptech.glide.d_2.j(activity))), new CallbackRouter(7, activity));
            return;
        }
        // Only registering asks for the agreement, so a code can be requested before the box is
        // ticked.
        if (!activity.binding.cbUserAgreeCheck.isChecked()) {
            DisplayUtils.shake(activity.binding.cbUserAgreeCheck);
            ToastUtil.show(activity, activity.getString(R.string.ysai_agreement_warn));
            return;
        }
        String code = activity.binding.tvVcode.getText().toString();
        String password = activity.binding.tvPassword.getText().toString();
        // The checks run in order, code first and then password match, and show only the first
        // failure; an empty code with mismatched passwords shows just the code tip.
        if (StringUtils.isEmpty(code)) {
            activity.showTipDialog(activity.getString(R.string.ysai_please_input_vcode), null);
        } else if (!password.equals(activity.binding.tvPasswordAgain.getText().toString())) {
            activity.showTipDialog(activity.getString(R.string.ysai_password_inconsistency), null);
        } else {
            // The password goes through the same r_2.d call with LoginClickListener.PASSWORD_SALT
            // that the login sends, so a registered password can later log in.
            UploadService.getInstance().register(account, code,
                    androidx.appcompat.app.r_2.d(password, LoginClickListener.PASSWORD_SALT)).enqueue(new CallbackAdapter(0, activity));
        }
    }
}
