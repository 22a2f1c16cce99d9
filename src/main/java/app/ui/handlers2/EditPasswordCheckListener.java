/*
 * Toggles whether a password field on the edit-password screen shows its text when a check box
 * changes. Mode 0 drives the first password field and any other mode drives the confirmation
 * field. The new input type is applied first, and then the cursor is moved to the end of the
 * existing text so typing continues after it.
 */
package app.ui.handlers2;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.EditPasswordActivity;

import app.databinding.EditPasswordBinding;

public final class EditPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final EditPasswordActivity activity;

    public EditPasswordCheckListener(EditPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode = this.mode;
        EditPasswordActivity activity = this.activity;
        switch (mode) {
            case 0:
                int initialValue1 = EditPasswordActivity.INITIAL_VALUE;
                // isPressed limits the reaction to changes made by the user's touch, so setting
                // the checked state from code leaves the input type as it is.
                if (buttonView.isPressed()) {
                    // The checked state applies a different text variation from the masked
                    // password one used when unchecked.
                    if (isChecked) {
                        ((EditPasswordBinding) activity.binding).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | 0x80 | 0x10);
                    } else {
                        ((EditPasswordBinding) activity.binding).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    ((EditPasswordBinding) activity.binding).tvPassword.setSelection(((EditPasswordBinding) activity.binding).tvPassword.getText().length());
                }
                break;
            default:
                int initialValue = EditPasswordActivity.INITIAL_VALUE;
                // Same handling as above, applied to the confirmation field.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ((EditPasswordBinding) activity.binding).tvPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | 0x80 | 0x10);
                    } else {
                        ((EditPasswordBinding) activity.binding).tvPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    ((EditPasswordBinding) activity.binding).tvPasswordAgain.setSelection(((EditPasswordBinding) activity.binding).tvPasswordAgain.getText().length());
                }
                break;
        }
    }

}
