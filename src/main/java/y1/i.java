package y1;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** The text watcher an emoji-aware EditText gets (emoji processing is not available: plain text passes). */
public class i implements TextWatcher {
    public final EditText a;

    public i(EditText editText) {
        this.a = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
