/*
 * Builds a reusable confirm dialog whose content comes from public fields. onCreateDialog copies
 * them onto the inflated views: an icon replaces the title when one is given, and empty strings
 * keep the layout's own button texts and colours. Both buttons go through
 * DialogButtonClickListener, which dismisses and then calls the listener's onConfirm or onCancel.
 * The same instance can be shown again and again, for example as an activity's shared popupHelper,
 * so the field reset matters for the next showing.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import app.util.StringUtils;

/**
 * Shared confirm dialog. Set the fields before showing. onDestroyView puts them back to these defaults.
 */
public class CommonDialog extends DialogFragment {
    public String title = "";
    public String message = "";
    /**
     * -1 means no icon; any other value is used as a drawable resource id.
     */
    public int iconResId = -1;
    public String confirmText = "";
    public String cancelText = "";
    /**
     * Colour strings go to Color.parseColor, so they must be a form it accepts, such as #RRGGBB;
     * anything else throws IllegalArgumentException when the dialog is created.
     */
    public String confirmTextColor = "";
    public String cancelTextColor = "";
    /**
     * When false the cancel button is GONE, leaving confirm as the only button.
     */
    public boolean showCancel = true;
    /**
     * May be null; the buttons then only dismiss.
     */
    public CommonDialogListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        // Look up the required child views; the id of the first missing one is reported
        int id = R.id.iv_image;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
        if (ivImage != null) {
            id = R.id.stv_cancel;
            ShapeTextView stvCancel = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_cancel);
            if (stvCancel != null) {
                id = R.id.stv_confirm;
                ShapeTextView stvConfirm = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_confirm);
                if (stvConfirm != null) {
                    id = R.id.tv_message;
                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
                    if (tvMessage != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            builder.setView((ConstraintLayout) view);
                            tvTitle.setText(this.title);
                            tvMessage.setText(this.message);
                            // When an icon id is set, the image shows and the title view is hidden
                            // entirely, so any title text is not visible.
                            if (this.iconResId != -1) {
                                ivImage.setVisibility(View.VISIBLE);
                                ivImage.setImageResource(this.iconResId);
                                tvTitle.setVisibility(View.GONE);
                            } else {
                                ivImage.setVisibility(View.GONE);
                                tvTitle.setVisibility(View.VISIBLE);
                            }
                            // An empty value keeps whatever text the layout gives the button.
                            if (!StringUtils.isEmpty(this.confirmText)) {
                                stvConfirm.setText(this.confirmText);
                            }
                            if (!StringUtils.isEmpty(this.cancelText)) {
                                stvCancel.setText(this.cancelText);
                            }
                            if (!StringUtils.isEmpty(this.confirmTextColor)) {
                                stvConfirm.setTextColor(Color.parseColor(this.confirmTextColor));
                            }
                            if (!StringUtils.isEmpty(this.cancelTextColor)) {
                                stvCancel.setTextColor(Color.parseColor(this.cancelTextColor));
                            }
                            if (this.showCancel) {
                                stvCancel.setVisibility(View.VISIBLE);
                            } else {
                                stvCancel.setVisibility(View.GONE);
                            }
                            // Code 0 makes DialogButtonClickListener call onConfirm; any other
                            // code, here 1, calls onCancel.
                            stvConfirm.setOnClickListener(new DialogButtonClickListener(this, 0));
                            stvCancel.setOnClickListener(new DialogButtonClickListener(this, 1));
                            Dialog create = builder.create();
                            // Outside taps do not close this dialog, unlike the sheets in
                            // ChoosePhotoDialog and MapChooserDialog.
                            create.setCanceledOnTouchOutside(false);
                            // A transparent window background lets the layout's rounded shapes
                            // show.
                            create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            create.getWindow().setDimAmount(0.4f);
                            return create;
                        }
                    }
                }
            }
        }
        // id holds the first view that was not found, reported by resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.title = "";
        this.message = "";
        this.iconResId = -1;
        this.confirmText = "";
        this.cancelText = "";
        this.confirmTextColor = "";
        this.cancelTextColor = "";
        this.showCancel = true;
        // Clearing the listener means a later showing that sets none gets dismiss-only buttons
        // instead of the previous caller's callbacks.
        this.listener = null;
    }

    /** Whether this dialog is already added (shown), so one instance is not shown twice. */
    public boolean isShowing() {
        return isAdded();
    }
}
