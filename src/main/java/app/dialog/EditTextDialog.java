/*
 * Shows a text entry dialog whose title, hint, prefilled text and length limit come from public
 * fields set before show(). onCreateDialog inflates the layout, checks each required view, bundles
 * them in a TaggedHandler and gives that to the confirm button's ActionClickListener; cancel goes
 * to a ClickDispatcher. Empty title, hint or text keep the layout's defaults. Unlike CommonDialog,
 * nothing resets the fields after closing, so values stay on the instance.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import java.util.Objects;

import ec.TaggedHandler;
import app.chat.adapter.ActionClickListener;
import app.click.ClickDispatcher;
import app.util.StringUtils;

public class EditTextDialog extends DialogFragment {

    public String text;
    public String title;
    public String hint;
    /**
     * Not read within this class; the confirm handler gets the dialog instance.
     */
    public OnConfirmListener listener;

    /**
     * Most characters the input accepts, applied as a LengthFilter; defaults to 20.
     */
    public int maxLength;

    public EditTextDialog() {
        this.title = "";
        this.hint = "";
        this.text = "";
        this.maxLength = 20;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common_edit, null, false);
        // Look up the required child views; the id of the first missing one is reported
        int id = R.id.set_content;
        ShapeEditText setContent = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.set_content);
        if (setContent != null) {
            id = R.id.stv_cancel;
            ShapeTextView stvCancel = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_cancel);
            if (stvCancel != null) {
                id = R.id.stv_confirm;
                ShapeTextView stvConfirm = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_confirm);
                if (stvConfirm != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        ConstraintLayout rootView;
                        // Keeps the root and the four child views together so the confirm handler
                        // gets access to the edit text and the other views.
                        TaggedHandler binding = new TaggedHandler(rootView = (ConstraintLayout) view,
                                setContent, stvCancel, stvConfirm, tvTitle);
                        if (!StringUtils.isEmpty(this.title)) {
                            tvTitle.setText(this.title);
                        }
                        if (!StringUtils.isEmpty(this.hint)) {
                            setContent.setHint(this.hint);
                        }
                        if (!StringUtils.isEmpty(this.text)) {
                            setContent.setText(this.text);
                        }
                        // 1 is InputType.TYPE_CLASS_TEXT, plain text input.
                        setContent.setInputType(1);
                        // setFilters replaces any filters from the layout. The filter goes in
                        // after setText, so prefilled text longer than maxLength is kept; with
                        // maxLength 20, later typing or pasting is cut to stay within 20
                        // characters.
                        setContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
                        // Codes 26 and 20 pick behaviours defined inside ActionClickListener and
                        // ClickDispatcher.
                        stvConfirm.setOnClickListener(new ActionClickListener(this, 26, binding));
                        stvCancel.setOnClickListener(new ClickDispatcher(20, this));
                        builder.setView(rootView);
                        Dialog create = builder.create();
                        create.setCanceledOnTouchOutside(false);
                        // Fails fast with NullPointerException if the dialog has no window, before
                        // the window is styled.
                        Objects.requireNonNull(create.getWindow());
                        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        create.getWindow().setDimAmount(0.4f);
                        return create;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
