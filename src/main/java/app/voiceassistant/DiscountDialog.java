/*
 * Shows an offer dialog with an activate button and a close icon. onCreateDialog checks five child
 * views, puts discountHint into the discount text view as its hint, and wires both buttons to
 * DialogButtonListener. Both buttons dismiss the dialog. The activate button then calls pay on the
 * AuthPayActivity held in listener's target, when listener is set. There is no onDestroyView
 * reset, so listener and discountHint stay on the instance between shows.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.bridge.DispatchHandler;
import app.util.StringUtils;
import app.util.AppUtils;

public class DiscountDialog extends DialogFragment {

    /**
     * Read by DialogButtonListener kind 0 at click time; when it is null, activate only dismisses
     * the dialog.
     */
    public DispatchHandler listener;

    /**
     * Written as a hint, not as text. When StringUtils.isEmpty reports it empty, the layout's own
     * hint stays.
     */
    public String discountHint;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dailogBuilder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_disconut, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.iv_cancel;
        // Each lookup first moves missingId to its id, so the exception below names the first
        // absent view. iv_top_logo and ll_content are only checked for presence.
        ImageView ivCancel = (ImageView) AppUtils.findChildViewById(root, missingId);
        if (ivCancel != null) {
            missingId = com.talvelia.audio.R.id.iv_top_logo;
            if ((ImageView) AppUtils.findChildViewById(root, missingId) != null) {
                missingId = com.talvelia.audio.R.id.ll_content;
                if ((LinearLayout) AppUtils.findChildViewById(root, missingId) != null) {
                    missingId = com.talvelia.audio.R.id.tv_activate_now;
                    TextView tvActivateNow = (TextView) AppUtils.findChildViewById(root, missingId);
                    if (tvActivateNow != null) {
                        missingId = com.talvelia.audio.R.id.tv_discount_text;
                        TextView tvDiscountText = (TextView) AppUtils.findChildViewById(root, missingId);
                        if (tvDiscountText != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            if (!StringUtils.isEmpty(this.discountHint)) {
                                tvDiscountText.setHint(this.discountHint);
                            }
                            dailogBuilder.setView(layout);
                            // Kind 0 also tries to start payment through listener; kind 1 does
                            // nothing beyond that shared call.
                            tvActivateNow.setOnClickListener(new DialogButtonListener(this, 0));

                            ivCancel.setOnClickListener(new DialogButtonListener(this, 1));

                            Dialog dialog = dailogBuilder.create();
                            // A touch outside does not close it. The background is transparent and
                            // the screen behind is dimmed by 40%.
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

}
