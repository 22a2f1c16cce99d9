/*
 * Switches a password field between shown and hidden text when a toggle changes. Mode 0 drives the
 * form's third input and any other mode drives the fourth, and the cursor is moved to the end of
 * the text afterwards.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.EditText;

import binding.FormDetailBinding;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.base.BaseActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the input: 0 means the third field, and any other value means the fourth.
     */
    public final int mode;

    public final SignRecoverActivity activity;

    public PasswordVisibilityListener(SignRecoverActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Input type 145 shows the password as plain text, 129 masks it
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        BaseActivity baseActivity = this.activity;
        switch (mode) {
            case 0:
                int i = SignRecoverActivity.INIT_MARKER;
                // 145 is TYPE_CLASS_TEXT (1) plus the visible-password variation (144), and 129 is
                // TYPE_CLASS_TEXT plus the password variation (128).
                if (isChecked) {
                    ((FormDetailBinding) baseActivity.binding).inputThird.setInputType(145);
                } else {
                    ((FormDetailBinding) baseActivity.binding).inputThird.setInputType(129);
                }
                final EditText editText = ((FormDetailBinding) baseActivity.binding).inputThird;
                // The cursor is placed after the last character once the new input type is set.
                // With 6 characters typed, the selection index is 6.
                editText.setSelection(editText.getText().length());
                return;
            default:
                int i2 = SignRecoverActivity.INIT_MARKER;
                if (isChecked) {
                    ((FormDetailBinding) baseActivity.binding).inputFourth.setInputType(145);
                } else {
                    ((FormDetailBinding) baseActivity.binding).inputFourth.setInputType(129);
                }
                final EditText editText2 = ((FormDetailBinding) baseActivity.binding).inputFourth;
                editText2.setSelection(editText2.getText().length());
                return;
        }
    }
}
