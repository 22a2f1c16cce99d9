/*
 * Handles clicks on the phone-binding screen, one action per mode: modes 0 and 1 close the screen,
 * mode 2 opens a country-code picker, mode 3 checks the entered fields and submits the
 * verification code, and any other mode requests a verification code. Both request paths need a
 * phone number of exactly eleven digits; any other input only shows a tip dialog. The picker and
 * the view model live on the activity and are shared across clicks.
 */
package app.ui.handlers2;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.BindPhoneActivity;
import app.listener.ActivationListener;
import databinding.BindPhoneBinding;
import app.dispatch2.BindCallback;
import app.dispatch3.TaggedHandler;
import app.events.EventRouter;
import files.FileUtils;
import app.util.StringUtils;
import app.viewmodel.SendCodeViewModel;
import app.voiceassistant.CountryCodeDialogFragment;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        BindPhoneActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = BindPhoneActivity.DEFAULT_CODE;
                activity.finish();
                return;
            case 1:
                int i_2 = BindPhoneActivity.DEFAULT_CODE;
                activity.finish();
                return;
            case 2:
                // The picker is created lazily once and kept on the activity, so later taps reuse
                // the same fragment.
                if (activity.bindHelper == null) {
                    activity.bindHelper = new CountryCodeDialogFragment();
                }
                // Skipping when already showing avoids showing the same fragment twice; the
                // listener is replaced before each show.
                if (!activity.bindHelper.isShowing()) {
                    CountryCodeDialogFragment dialogFragment = activity.bindHelper;
                    dialogFragment.listener = new EventRouter(23, activity);
                    dialogFragment.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            case 3: {
                int i_3 = BindPhoneActivity.DEFAULT_CODE;
                String countryCode = String.valueOf(((BindPhoneBinding) activity.binding).tvPhoneCode.getText());
                String phone = String.valueOf(((BindPhoneBinding) activity.binding).tvUserId.getText());
                String code = String.valueOf(((BindPhoneBinding) activity.binding).tvVcode.getText());
                // The code is checked before the phone, so when both are invalid only the
                // missing-code tip appears.
                if (StringUtils.isEmpty(code)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_please_input_vcode), null);
                } else if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_phone_format_error), null);
                } else {
                    SendCodeViewModel sendCodeViewModel = activity.viewModel;
                    ActivationListener holder = new ActivationListener(17, activity);
                    // The plus sign is stripped, so "+44" is sent as "44".
                    String clean = countryCode.replace("+", "");
                    sendCodeViewModel.api.verifyCode(clean, phone, code).enqueue(new BindCallback(8, holder, phone, false));
                }
                return;
            }
            default: {
                int i_4 = BindPhoneActivity.DEFAULT_CODE;
                String phone = String.valueOf(((BindPhoneBinding) activity.binding).tvUserId.getText());
                if (StringUtils.matches(phone, "^\\d{11}$")) {
                    // The first argument is an empty string and the third is the fixed value 3 as
                    // text; the device type is converted to text as well.
                    activity.viewModel.sendCode("", phone, String.valueOf(3),
                            String.valueOf(FileUtils.getDeviceType(com.bumptech.glide.d_2.j(activity))),
                            new TaggedHandler(27, activity));
                } else {
                    activity.showTipDialog(activity.getString(R.string.ysai_phone_format_error), null);
                }
            }
        }
    }
}
