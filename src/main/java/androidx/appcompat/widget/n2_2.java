/*
 * Watches an edit field and, once each edit is done, makes the screen it was built for refresh its
 * buttons. kind picks both the screen type the stored activity is cast to and the refresh that
 * runs. Kinds 2 to 4 go through enableWhenFilled, which enables a submit label only while no
 * visible field is empty. Kinds 5 to 9, 11 and the default call the screen's own update methods,
 * and kind 10 marks the translate button as selected while the edited text is not empty.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.SignRegisterActivity;

/**
 * App class (R8-merged into this package): the text watcher of the account and translation
 * screens. After each edit it refreshes the screen's buttons; kind names the screen. The sign
 * screens (2 login, 3 recover, 4 register) enable their submit button once every shown field
 * holds text.
 */
public final class n2_2 implements TextWatcher {
    /**
     * Typed as Object and cast in each branch, so kind and activity must match or the cast throws
     * ClassCastException.
     */
    public final Object activity;
    /**
     * Values 2 to 11 each pick a screen; any other value falls to the retrieve-password branch.
     */
    public final int kind;

    public n2_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Nothing is done before or during an edit; every refresh runs in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 2: {
                SignLoginActivity a = (SignLoginActivity) activity;
                // labelThird is the button and the other three are the fields it waits on; for
                // example, with the code input hidden, filling the username and password inputs
                // enables it.
                enableWhenFilled(a.binding.labelThird, a.binding.codeInput, a.binding.usernameInput, a.binding.passwordInput);
                return;
            }
            case 3: {
                SignRecoverActivity a = (SignRecoverActivity) activity;
                // Six inputs guard labelSecond, and any of them that is hidden is not required.
                enableWhenFilled(a.binding.labelSecond, a.binding.inputFirst, a.binding.inputSecond, a.binding.inputThird,
                        a.binding.inputFourth, a.binding.inputFifth, a.binding.inputSixth);
                return;
            }
            case 4: {
                SignRegisterActivity a = (SignRegisterActivity) activity;
                // Register waits on phone, phone code, email, email code and both password fields;
                // a hidden pair, such as the email ones, is skipped.
                enableWhenFilled(a.viewBinding.tvRegister, a.viewBinding.etTel, a.viewBinding.etTelCode, a.viewBinding.etEmail,
                        a.viewBinding.etEmailCode, a.viewBinding.etPassword, a.viewBinding.etPassword02);
                return;
            }
            case 5:
                BindPhoneActivity.updateConfirmColor((BindPhoneActivity) activity);
                return;
            case 6:
                EditEmailActivity.updateCodeButtonColor((EditEmailActivity) activity);
                return;
            case 7:
                ((EditPasswordActivity) activity).updateTextColor();
                ((EditPasswordActivity) activity).updateSubmitEnabled();
                return;
            case 8:
                EditPhoneActivity.updatePhoneColor((EditPhoneActivity) activity);
                return;
            case 9:
                ((LoginActivity) activity).updateLoginButtonState();
                return;
            case 10: {
                MachineTranslationActivity a = (MachineTranslationActivity) activity;
                // s is the text of the field this watcher is attached to: typing one character
                // selects the label, and deleting the last one clears it.
                a.binding.tvTranslation.setSelected(s.length() > 0);
                return;
            }
            case 11:
                ((RegisterActivity) activity).updateSendCodeColor();
                ((RegisterActivity) activity).updateSubmitEnabled();
                return;
            // Reached by kind 1, kind 12 or any other unlisted value, which all assume the
            // retrieve-password screen.
            default:
                ((RetrievePasswordActivity) activity).updateRetrieveButtonState();
                ((RetrievePasswordActivity) activity).updateGetVcodeColor();
        }
    }

    /**
     * Returns no value; the result is written straight into button's enabled state, and with no
     * fields passed the button is enabled.
     */
    private static void enableWhenFilled(TextView button, EditText... fields) {
        boolean filled = true;
        for (EditText field : fields) {
            // isShown is false when the field or any ancestor is not visible, so fields hidden for
            // the current mode never block the button; the loop keeps going after a miss, but the
            // result is the same.
            if (field.isShown() && field.getText().length() == 0) {
                filled = false;
            }
        }
        button.setEnabled(filled);
    }
}
