/*
 * Handles three clicks on the edit-password screen, chosen by mode: opening the country-code
 * picker, requesting a verification code, and submitting a password reset. The two request paths
 * check the form fields in a fixed order and stop at the first failure with a tip dialog. Only
 * input that passes every check reaches the SendCodeViewModel or its api. Field values are read
 * from the view binding as strings at the moment of the click.
 */
package app.ui.handlers2;

import android.view.View;

import com.bumptech.glide.d_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.EditPasswordActivity;

import app.callback.CallbackAdapter;
import app.databinding.EditPasswordBinding;
import files.FileUtils;
import app.util.StringUtils;
import app.viewmodel.SendCodeViewModel;
import app.voiceassistant.CountryCodeDialogFragment;

public final class EditPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final EditPasswordActivity activity;

    public EditPasswordClickListener(EditPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        EditPasswordActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The picker dialog is created lazily and then reused. Its listener is reassigned
                // before each show, and a click while it is already showing does nothing, so it is
                // never shown twice at once.
                if (activity.options == null) {
                    activity.options = new CountryCodeDialogFragment();
                }
                if (!activity.options.isShowing()) {
                    activity.options.listener = new ActivityCallback(4, activity);
                    activity.options.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 1:
                int initialValue1 = EditPasswordActivity.INITIAL_VALUE;
                String account = String.valueOf(((EditPasswordBinding) activity.binding).tvUserId.getText());
                // The code type is passed to sendCode as the string "2"; the edit-phone screen
                // sends "3" for its own code request.
                String type = String.valueOf(2);
                String regionCode = String.valueOf(FileUtils.getDeviceId(d_2.j(activity)));
                String countryCode = String.valueOf(((EditPasswordBinding) activity.binding).tvPhoneCode.getText());
                if (StringUtils.isEmpty(account)) {
                    if (activity.phoneOrEmailMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_email), null);
                    }
                } else if (!(StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(account, "^\\d{11}$"))) {
                    if (activity.phoneOrEmailMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_email_format_error), null);
                    }
                } else {
                    ((EditPasswordBinding) activity.binding).tvRetrievePassword.setEnabled(false);
                    // The retrieve-code button is disabled before sending, and then the activity's
                    // text colour is updated. The result goes to a CallbackRouter in mode 2.
                    activity.updateTextColor();
                    activity.viewModel.sendCode(countryCode, account, type, regionCode, new CallbackRouter(2, activity));
                }
                break;
            default:
                int initialValue = EditPasswordActivity.INITIAL_VALUE;
                String count = String.valueOf(((EditPasswordBinding) activity.binding).tvPhoneCode.getText());
                String account2 = String.valueOf(((EditPasswordBinding) activity.binding).tvUserId.getText());
                String vcode = String.valueOf(((EditPasswordBinding) activity.binding).tvVcode.getText());
                String password = String.valueOf(((EditPasswordBinding) activity.binding).tvPassword.getText());
                String confirmPassword = String.valueOf(((EditPasswordBinding) activity.binding).tvPasswordAgain.getText());
                // Checks run in this order: account present, account format, password format,
                // confirmation format, equality, and then code length. The first check that fails
                // decides which tip is shown.
                if (StringUtils.isEmpty(account2)) {
                    if (activity.phoneOrEmailMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_email), null);
                    }
                } else if (!(StringUtils.matches(account2, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(account2, "^\\d{11}$"))) {
                    if (activity.phoneOrEmailMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_email_format_error), null);
                    }
                } else if (!StringUtils.matches(password, "^[^\\s]{6,16}$")) {
                    // Reached when the password is not 6 to 16 non-whitespace characters. For
                    // example, "abc12" is too short and "abc 123" contains a space.
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                } else if (!StringUtils.matches(confirmPassword, "^[^\\s]{6,16}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                } else if (!password.equals(confirmPassword)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_inconsistency), null);
                } else if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                    // Reached when the code is empty or shorter than 4 characters; no upper length
                    // limit is checked here.
                    activity.showTipDialog(activity.getString(R.string.ysai_vcode_format_error), null);
                } else {
                    SendCodeViewModel viewModel = activity.viewModel;
                    CallbackAdapter callback = new CallbackAdapter(24, activity);
                    // Every plus sign is removed from the dial code, so "+1" is sent as "1".
                    String code = count.replace("+", "");
                    // the encoded password is sent both as password and as its confirmation
                    String encrypted = androidx.appcompat.app.r_2.d(password, LoginClickListener.PASSWORD_SALT);
                    // The reset request is enqueued asynchronously, and its outcome goes to the
                    // CallbackAdapter in mode 24 bound to the activity.
                    viewModel.api.resetPassword(code, account2, vcode, encrypted, encrypted).enqueue(callback);
                }
                break;
        }
    }

}
