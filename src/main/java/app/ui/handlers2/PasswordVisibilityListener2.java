/*
 * Shows or hides a password field on RetrievePasswordActivity when its checkbox changes: mode 0
 * drives tvPassword and any other mode drives tvPasswordAgain.
 */
package app.ui.handlers2;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.RetrievePasswordActivity;

public final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener 
{

    public final RetrievePasswordActivity activity;
    public final int mode;

    public PasswordVisibilityListener2(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode){
            case 0:
                RetrievePasswordActivity this0 = activity;
                // Only changes made while the button is pressed are applied; a checked state set
                // from code leaves the field unchanged.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // Checked switches to a visible-password text type; unchecked returns to a
                        // masked password type.
                        this0.binding.tvPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        this0.binding.tvPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Puts the cursor after the last character once the type has changed.
                    this0.binding.tvPassword.setSelection(this0.binding.tvPassword.getText().length());
                }
                break;
            default:
                RetrievePasswordActivity this1 = activity;
                // Same press check as mode 0, applied to the confirmation field.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        this1.binding.tvPasswordAgain.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        this1.binding.tvPasswordAgain.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    this1.binding.tvPasswordAgain.setSelection(this1.binding.tvPasswordAgain.getText().length());
                }
        }
    }
}
