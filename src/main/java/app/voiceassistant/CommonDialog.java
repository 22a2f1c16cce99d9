/*
 * Shows a confirm/cancel alert built from an inflated layout and filled from public fields that
 * the caller sets before the dialog is created. onCreateDialog checks that every needed child view
 * exists and writes the title, message, button texts and icon into them. It wires both buttons to
 * CommonDialogListener, which dismisses the dialog and then calls the ConfirmCallback stored in
 * callback. onDestroyView puts the fields back to their defaults, so a reused instance must be
 * filled again before each show.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.util.StringUtils;
import app.util.AppUtils;

public class CommonDialog extends DialogFragment {

    /**
     * Drawable resource for the header icon. 0 means no icon, and the title text is shown instead.
     */
    public int iconRes;

    public String confirmText;

    public final String cancelText;

    public String title;

    public String message;

    public ConfirmCallback callback;

    public boolean showCancel;

    /**
     * With these defaults the texts are empty and the cancel button is visible. Empty button texts
     * leave the layout's own labels in place.
     */
    public CommonDialog() {
        this.title = "";
        this.message = "";
        this.confirmText = "";
        this.cancelText = "";
        this.showCancel = true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_common, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.iv_msg_icon;
        // missingId is moved to each id just before its lookup, so when a check fails the
        // exception below names the view that was absent. For example, a layout without tv_ok
        // reports tv_ok.
        ImageView ivMsgIcon = (ImageView) AppUtils.findChildViewById(root, missingId);
        if (ivMsgIcon != null) {
            missingId = com.talvelia.audio.R.id.msg_header_container;
            if ((ConstraintLayout) AppUtils.findChildViewById(root, missingId) != null) {
                missingId = com.talvelia.audio.R.id.tv_cancel;
                TextView tvCancel = (TextView) AppUtils.findChildViewById(root, missingId);
                if (tvCancel != null) {
                    missingId = com.talvelia.audio.R.id.tv_msg;
                    TextView tvMsg = (TextView) AppUtils.findChildViewById(root, missingId);
                    if (tvMsg != null) {
                        missingId = com.talvelia.audio.R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) AppUtils.findChildViewById(root, missingId);
                        if (tvMsgTitle != null) {
                            missingId = com.talvelia.audio.R.id.tv_ok;
                            TextView tvOk = (TextView) AppUtils.findChildViewById(root, missingId);
                            if (tvOk != null) {
                                missingId = com.talvelia.audio.R.id.view_height_line;
                                if (AppUtils.findChildViewById(root, missingId) != null) {
                                    missingId = com.talvelia.audio.R.id.view_width_line;
                                    View viewWidthLine = AppUtils.findChildViewById(root, missingId);
                                    if (viewWidthLine != null) {
                                        builder.setView((ConstraintLayout) root);

                                        tvMsgTitle.setText(this.title);
                                        tvMsg.setText(this.message);
                                        if (!StringUtils.isEmpty(this.confirmText)) {
                                            tvOk.setText(this.confirmText);
                                        }
                                        if (!StringUtils.isEmpty(this.cancelText)) {
                                            tvCancel.setText(this.cancelText);
                                        }
                                        // The icon replaces the title: a non-zero iconRes hides
                                        // the title view, and 0 hides the icon and shows the
                                        // title.
                                        if (this.iconRes != 0) {
                                            ivMsgIcon.setVisibility(View.VISIBLE);
                                            tvMsgTitle.setVisibility(View.GONE);
                                            ivMsgIcon.setImageResource(this.iconRes);
                                        } else {
                                            ivMsgIcon.setVisibility(View.GONE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                        }
                                        if (this.showCancel) {
                                            tvCancel.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                            // INVISIBLE rather than GONE keeps view_width_line's
                                            // space in the layout, while the hidden cancel button
                                            // takes up none.
                                            viewWidthLine.setVisibility(View.INVISIBLE);
                                        }

                                        // Kind 0 makes CommonDialogListener call onConfirm and
                                        // kind 1 makes it call onCancel; both dismiss first.
                                        tvOk.setOnClickListener(new CommonDialogListener(this, 0));

                                        tvCancel.setOnClickListener(new CommonDialogListener(this, 1));

                                        Dialog dialog = builder.create();
                                        // A touch outside does nothing, so only the buttons close
                                        // it by touch. Back still cancels unless
                                        // setCancelable(false) was called, and that path calls
                                        // neither callback method.
                                        dialog.setCanceledOnTouchOutside(false);
                                        // The transparent window background lets the layout's own
                                        // shape show, and 0.4 dims the screen behind by 40%.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.getWindow().setDimAmount(0.4f);

                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing callback after the view is gone drops the reference to the caller's object.
        callback = null;
        iconRes = 0;
        showCancel = true;
        title = "";
        message = "";
        // confirmText goes back to a string resource instead of the constructor's empty value, so
        // a reused dialog shows that text on the OK button.
        confirmText = getString(com.talvelia.audio.R.string.ysai_confirm);
        setCancelable(true);
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
