package app.ui.handlers2;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.FeedbackActivity;

/**
 * Feedback screen: after an edit of the description (kind 0, which also shows its length against
 * the 500 allowed) or the contact (kind 1), the submit button follows the inputs.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public static final int MAX_DESCRIPTION = 500;
    public final FeedbackActivity activity;
    public final int kind;

    public FeedbackTextWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            activity.binding.tvDescCount.setText(s.length() + "/" + MAX_DESCRIPTION);
        }
        FeedbackActivity.updateSubmitEnabled(activity);
    }
}
