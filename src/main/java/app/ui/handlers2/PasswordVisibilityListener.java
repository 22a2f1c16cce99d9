/*
 * Switches one password field between masked and plain text as its eye box is ticked, leaving the
 * other field as it is.
 */
package app.ui.handlers2;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.RegisterActivity;

/** Registration screen: the eye box shows or masks the password (0) or its repetition (1). */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;
    public final int kind;

    public PasswordVisibilityListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        EditText field = kind == 0 ? activity.binding.tvPassword : activity.binding.tvPasswordAgain;
        // The text class bit is set again on every change, because setInputType replaces the whole
        // type rather than adding to it.
        field.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor after the last character so typing carries on at the end.
        field.setSelection(field.getText().length());
    }
}
