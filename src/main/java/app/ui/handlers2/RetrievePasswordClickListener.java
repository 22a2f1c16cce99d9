/*
 * Handles clicks on the retrieve-password screen, with three actions chosen by the constructor's
 * type. Type 0 opens the country-code picker. Type 1 validates the account and requests a
 * verification code. Any other type validates the whole form and submits the reset. Validation
 * stops at the first failing field with one tip, isDomestic changes only the wording of the
 * account tips and not which formats pass, and nothing is sent unless every check passes.
 */
package app.ui.handlers2;

import android.view.View;

import app.databinding.RetrievePasswordBinding;
import files.FileUtils;
import app.util.StringUtils;
import app.viewmodel.SendCodeViewModel;
import app.voice.ActionHandler;
import app.voiceassistant.CountryCodeDialogFragment;
import com.talvelia.audio.R;
import com.selviro.ai.ui.RetrievePasswordActivity;

public final class RetrievePasswordClickListener implements View.OnClickListener {
    public final int type;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity, int i) {
        this.type = i;
        this.activity = retrievePasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The picker is created lazily and kept on the screen. Its listener is replaced
                // with MultiActionListener 4 each time it opens, and an already-visible picker is
                // left alone.
                if (this.activity.countryCodeDialog == null) {
                    this.activity.countryCodeDialog = new CountryCodeDialogFragment();
                }
                if (this.activity.countryCodeDialog.isShowing()) {
                    return;
                }
                this.activity.countryCodeDialog.listener = new MultiActionListener(4, this.activity);
                this.activity.countryCodeDialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                return;
            case 1:
                int i = RetrievePasswordActivity.DEFAULT_FLAG;
                String obj = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvUserId.getText());
                // The value 2 is sent to sendCode as a fixed string argument alongside the
                // account, phone code and region code.
                String valueOf = String.valueOf(2);
                String regionCode = String.valueOf(FileUtils.toRegionCode(com.bumptech.glide.d_2.j(this.activity)));
                String obj2 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvPhoneCode.getText());
                if (StringUtils.isEmpty(obj)) {
                    if (this.activity.isDomestic) {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_please_input_phone_or_email), null);
                        return;
                    } else {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_please_input_email), null);
                        return;
                    }
                } else if (!StringUtils.matches(obj, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(obj, "^\\d{11}$")) {
                    if (this.activity.isDomestic) {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_phone_or_email_format_error), null);
                        return;
                    } else {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_email_format_error), null);
                        return;
                    }
                } else {
                    ((RetrievePasswordBinding) this.activity.binding).tvGetVcode.setEnabled(false);
                    this.activity.countDownTimer.start();
                    this.activity.viewModel.sendCode(obj2, obj, valueOf, regionCode, new ActionHandler(28, this.activity));
                    return;
                }
            default:
                int i2 = RetrievePasswordActivity.DEFAULT_FLAG;
                String obj3 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvPhoneCode.getText());
                String obj4 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvUserId.getText());
                String obj5 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvVcode.getText());
                String obj6 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvPassword.getText());
                String obj7 = String.valueOf(((RetrievePasswordBinding) this.activity.binding).tvPasswordAgain.getText());
                // Checks run in a fixed order: account, password format, repeated password format,
                // equality, then verification code.
                if (StringUtils.isEmpty(obj4)) {
                    if (this.activity.isDomestic) {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_please_input_phone_or_email), null);
                        return;
                    } else {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_please_input_email), null);
                        return;
                    }
                } else if (!StringUtils.matches(obj4, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(obj4, "^\\d{11}$")) {
                    if (this.activity.isDomestic) {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_phone_or_email_format_error), null);
                        return;
                    } else {
                        this.activity.showTipDialog(this.activity.getString(R.string.ysai_email_format_error), null);
                        return;
                    }
                } else if (!StringUtils.matches(obj6, "^[^\\s]{6,16}$")) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ysai_password_format_error), null);
                    return;
                } else if (!StringUtils.matches(obj7, "^[^\\s]{6,16}$")) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ysai_password_format_error), null);
                    return;
                } else if (!obj6.equals(obj7)) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ysai_password_inconsistency), null);
                    return;
                } else if (StringUtils.isEmpty(obj5) || obj5.length() < 4) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ysai_vcode_format_error), null);
                    return;
                } else {
                    SendCodeViewModel retrievePasswordViewModel = this.activity.viewModel;
                    CallbackRouter successCallback2 = new CallbackRouter(8, this.activity);
                    // Every plus sign is removed, so "+86" is sent as "86".
                    String countryCode = obj3.replace("+", "");
                    // The password is sent hashed with a fixed salt, in both password fields
                    String hashedPassword = androidx.appcompat.app.r_2.d(obj6, LoginClickListener.PASSWORD_SALT);
                    // The reset result is delivered to CallbackRouter 8 holding the screen.
                    retrievePasswordViewModel.api.resetPassword(countryCode, obj4, obj5, hashedPassword, hashedPassword).enqueue(successCallback2);
                    return;
                }
        }
    }
}
