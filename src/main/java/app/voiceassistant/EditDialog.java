/*
 * Prompts for one line of text, at most 30 characters, in an alert dialog. The caller sets title,
 * hint and callback. onCreateDialog checks the child views, applies a non-empty title and hint,
 * and hands the views to the OK listener through a MultiRoleHolder. Every dismissal ends in
 * onDismiss, which calls callback.onCancel unless cancelled was set true while the dialog was
 * showing. onStart puts cancelled back to false each time the fragment starts.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.click.ClickDispatcher;
import app.chat.adapter.ActionClickListener;
import app.dispatch2.MultiRoleHolder;
import app.util.StringUtils;
import app.util.AppUtils;

public class EditDialog extends DialogFragment {

    public EditCallback callback;

    public String title;

    public String hint;

    /**
     * When true, onDismiss skips onCancel. onStart resets it to false, so each showing must set it
     * again before dismissing to suppress the report.
     */
    public boolean cancelled;

    @Override
    public final void onStart() {
        super.onStart();
        cancelled = false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_common_edit, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.msg_header_container;
        // missingId moves to each id before its lookup, so the exception below names the first
        // absent view.
        if ((ConstraintLayout) AppUtils.findChildViewById(root, missingId) != null) {
            missingId = com.talvelia.audio.R.id.tv_cancel;
            TextView tvCancel = (TextView) AppUtils.findChildViewById(root, missingId);
            if (tvCancel != null) {
                missingId = com.talvelia.audio.R.id.tv_msg;
                // tv_msg is the input field here and must be an EditText, or the cast throws.
                EditText tvMsg = (EditText) AppUtils.findChildViewById(root, missingId);
                if (tvMsg != null) {
                    missingId = com.talvelia.audio.R.id.tv_msg_title;
                    TextView tvMsgTitle = (TextView) AppUtils.findChildViewById(root, missingId);
                    if (tvMsgTitle != null) {
                        missingId = com.talvelia.audio.R.id.tv_ok;
                        TextView tvOk = (TextView) AppUtils.findChildViewById(root, missingId);
                        if (tvOk != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            // Bundles the root and the four child views for the OK listener set
                            // below.
                            MultiRoleHolder binding = new MultiRoleHolder(layout, tvCancel, tvMsg, tvMsgTitle, tvOk);
                            if (!StringUtils.isEmpty(this.title)) {
                                tvMsgTitle.setText(this.title);
                            }
                            if (!StringUtils.isEmpty(this.hint)) {
                                tvMsg.setHint(this.hint);
                            }
                            builder.setView(layout);
                            // LengthFilter(30) blocks input past 30 characters, whether typed or
                            // pasted. For example, pasting 40 characters into the empty field
                            // keeps the first 30.
                            InputFilter[] filters = new InputFilter[1];
                            filters[0] = new InputFilter.LengthFilter(30);
                            tvMsg.setFilters(filters);
                            tvOk.setOnClickListener(new ActionClickListener(this, 10, binding));
                            tvCancel.setOnClickListener(new ClickDispatcher(7, this));

                            Dialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setDimAmount(0.4f);

                            return dialog;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EditCallback listener = callback;
        // Every dismissal reaches this point, including a back press or a button that dismisses.
        // If cancelled is false, it is reported as a cancel.
        if (listener != null && !this.cancelled) {
            listener.onCancel();
        }
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
