/*
 * Shows or hides the characters of a password field on the registration screen. Mode 0 acts on the
 * first password box and any other mode acts on the confirmation box. Checked switches the field
 * to visible-password input, unchecked switches it back to masked input, and the cursor is then
 * moved to the end of the text.
 */
package app.ui.handlers;

import android.text.InputType;
import android.widget.CompoundButton;

import binding.SignRegisterBinding;
import com.talvelia.audio.ui.SignRegisterActivity;

/**
 * 注册页面
 */
public final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final SignRegisterActivity activity;
    public PasswordVisibilityListener2(SignRegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            // Both input types keep TYPE_CLASS_TEXT and only the variation bit changes; changing
            // the input type can move the cursor, so each branch ends with setSelection at the
            // text length, e.g. back to index 8 after 8 typed characters.
            case 0:if (isChecked) {
                ((SignRegisterBinding) activity.binding).etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ((SignRegisterBinding) activity.binding).etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
                ((SignRegisterBinding) activity.binding).etPassword.setSelection(((SignRegisterBinding) activity.binding).etPassword.getText().length());
                break;
            // Same toggle and cursor reset as above, applied to the confirmation field.
            default:if (isChecked) {
                ((SignRegisterBinding) activity.binding).etPassword02.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ((SignRegisterBinding) activity.binding).etPassword02.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
                ((SignRegisterBinding) activity.binding).etPassword02.setSelection(((SignRegisterBinding) activity.binding).etPassword02.getText().length());
                break;
        }
    }
}
