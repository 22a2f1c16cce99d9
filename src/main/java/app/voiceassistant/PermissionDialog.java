/*
 * Shows a title and message, with no buttons, in a dialog pinned to the top of the screen at full
 * width. The caller sets title and message before showing. onCreateDialog writes both every time,
 * so empty strings leave the views blank, and onStart positions the window. onDestroyView resets
 * both fields to empty, so each show needs them set again.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public class PermissionDialog extends DialogFragment {

    public String title;

    public String message;

    /**
     * With these empty defaults, an unset title or message shows as a blank view.
     */
    public PermissionDialog() {
        this.title = "";
        this.message = "";
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics metrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // 49 is Gravity.TOP | CENTER_HORIZONTAL (48 + 1). With x and y at 0 the window
                // sits flush at the top, spanning the width (-1, MATCH_PARENT) at content height
                // (-2, WRAP_CONTENT).
                attributes.gravity = 49;
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_permissions, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.tv_msg;
        // missingId names the first absent view in the exception below.
        TextView tvMsg = (TextView) AppUtils.findChildViewById(root, missingId);
        if (tvMsg != null) {
            missingId = com.talvelia.audio.R.id.tv_msg_title;
            TextView tvMsgTitle = (TextView) AppUtils.findChildViewById(root, missingId);
            if (tvMsgTitle != null) {
                builder.setView((ConstraintLayout) root);

                tvMsgTitle.setText(this.title);

                tvMsg.setText(this.message);

                Dialog dialog = builder.create();
                // There are no buttons and a touch outside does not close it, so only back (while
                // cancelable) or the caller's dismiss can close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setDimAmount(0.4f);

                return dialog;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        title = "";
        message = "";
        // Restores cancelability, so a caller that wants the next show to be non-cancelable must
        // call setCancelable(false) again.
        setCancelable(true);
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
