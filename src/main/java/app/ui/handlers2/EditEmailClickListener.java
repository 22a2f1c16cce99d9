/*
 * Handles clicks in EditEmailActivity by type: 0 closes it, 1 binds the email with an entered
 * verification code, and any other value sends a code to the entered address. Both network paths
 * check the address against the same email pattern. On a failed check they show a tip dialog
 * instead of calling the server. Results return to the activity through an ActivityCallback or an
 * ActivationListener created here.
 */
package app.ui.handlers2;

import android.view.View;

import app.viewmodel.SendCodeViewModel;
import app.voice.ActivityCallback;
import com.bumptech.glide.d_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import files.FileUtils;
import app.util.StringUtils;
import app.dispatch2.TaskDispatcher;
import app.listener.ActivationListener;
import app.databinding.EditEmailBinding;

public final class EditEmailClickListener implements View.OnClickListener {
    public final int type;

    public final EditEmailActivity activity;

    public EditEmailClickListener(EditEmailActivity emailActivity, int i) {
        this.type = i;
        this.activity = emailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EditEmailActivity emailActivity = this.activity;
        switch (i) {
            case 0:
                int i5 = EditEmailActivity.DEFAULT_STATE;
                emailActivity.finish();
                break;
            case 1:
                int i6 = EditEmailActivity.DEFAULT_STATE;
                String inputEmail = String.valueOf(((EditEmailBinding) emailActivity.binding).tvUserId.getText());
                String emailCode = String.valueOf(((EditEmailBinding) emailActivity.binding).tvVcode.getText());

                // The code is checked before the email, so when both are wrong the user sees only
                // the code tip.
                if (StringUtils.isEmpty(emailCode)) {
                    emailActivity.showTipDialog(emailActivity.getString(R.string.ysai_please_input_vcode), null);
                } else if (!StringUtils.matches(inputEmail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    emailActivity.showTipDialog(emailActivity.getString(R.string.ysai_email_format_error), null);
                } else {
                    SendCodeViewModel sendCodeViewModel = emailActivity.viewModel;
                    ActivityCallback callback = new ActivityCallback(22, emailActivity);
                    String areaCode = "".replace("+", "");
                    // The request is queued asynchronously, and TaskDispatcher is given both the
                    // callback and the entered address for handling the response.
                    sendCodeViewModel.api.bindEmail(areaCode, inputEmail, emailCode).enqueue(new TaskDispatcher(callback, 9, inputEmail));
                }


                break;
            default:
                int i9 = EditEmailActivity.DEFAULT_STATE;
                String inputEmailAddress = String.valueOf(((EditEmailBinding) emailActivity.binding).tvUserId.getText());

                String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                if (!StringUtils.matches(inputEmailAddress, regex)) {
                    String errorMessage = emailActivity.getString(R.string.ysai_email_format_error);
                    emailActivity.showTipDialog(errorMessage, null);
                } else {
                    // The region string from d_2.j is mapped to a numeric country code, which is
                    // sent as text along with the address and the value 3 as a string.
                    String region = d_2.j(emailActivity);
                    int countryCode = FileUtils.getCountryCode(region);
                    String countryCecode = String.valueOf(countryCode);
                    emailActivity.viewModel.sendCode("", inputEmailAddress, String.valueOf(3), countryCecode, new ActivationListener(20,emailActivity));

                }
                break;
        }
    }

}
