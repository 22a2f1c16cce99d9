/*
 * Handles four clicks on the edit-phone screen, chosen by mode: closing the screen, opening the
 * country-code picker, binding a new phone number, and requesting a verification code for that
 * number. Both request paths check the phone field first. When a check fails they show a tip
 * dialog instead of calling the view model.
 */
package app.ui.handlers2;

import android.view.View;

import com.bumptech.glide.d_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.EditPhoneActivity;

import app.databinding.EditPhoneBinding;
import app.events.EventRouter;
import app.listener.ActivationListener;
import app.dispatch2.BindCallback;
import files.FileUtils;
import app.util.StringUtils;
import app.viewmodel.SendCodeViewModel;
import app.voiceassistant.CountryCodeDialogFragment;

public final class EditPhoneClickListener implements View.OnClickListener {

    public final int mode;
    public final EditPhoneActivity activity;

    public EditPhoneClickListener(EditPhoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        EditPhoneActivity activity = this.activity;
        switch (mode) {
            case 0:
                int initialValue3 = EditPhoneActivity.INITIAL_VALUE;
                activity.finish();
                break;
            case 1:
                // The picker is created lazily and reused, and it reports back through an
                // EventRouter in mode 29. A click while it is already showing does nothing.
                if (activity.options == null) {
                    activity.options = new CountryCodeDialogFragment();
                }
                if (!activity.options.isShowing()) {
                    activity.options.listener = new EventRouter(29, activity);
                    activity.options.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 2:
                int initialValue = EditPhoneActivity.INITIAL_VALUE;
                String countryCode = String.valueOf(((EditPhoneBinding) activity.binding).tvPhoneCode.getText());
                String phone = String.valueOf(((EditPhoneBinding) activity.binding).tvUserId.getText());
                String vcode = String.valueOf(((EditPhoneBinding) activity.binding).tvVcode.getText());
                // The code is checked only for presence, and then the number must be exactly 11
                // digits; the dial code itself is not checked.
                if (StringUtils.isEmpty(vcode)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_please_input_vcode), null);
                } else if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_phone_format_error), null);
                } else {
                    SendCodeViewModel viewModel = activity.viewModel;
                    ActivationListener callback = new ActivationListener(21, activity);
                    // The plus sign is removed from the dial code. BindCallback in mode 8 receives
                    // the phone number together with the ActivationListener in mode 21.
                    String code = countryCode.replace("+", "");
                    viewModel.api.bindPhone(code, phone, vcode).enqueue(new BindCallback(8, callback, phone, false));
                }
                break;
            default:
                int initialValue2 = EditPhoneActivity.INITIAL_VALUE;
                String phoneNumber = String.valueOf(((EditPhoneBinding) activity.binding).tvUserId.getText());
                if (!StringUtils.matches(phoneNumber, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_phone_format_error), null);
                } else {
                    // The code request sends an empty country code and type "3", unlike the bind
                    // request, which sends the picked dial code. The result goes to a
                    // CallbackRouter in mode 3.
                    activity.viewModel.sendCode("", phoneNumber, String.valueOf(3), String.valueOf(FileUtils.getDeviceId(d_2.j(activity))), new CallbackRouter(3, activity));
                }
                break;
        }
    }

}
