/*
 * Shows a bottom dialog offering cancel, take a photo, or choose a photo, and passes each tap to a
 * PhotoChoiceClickListener with its action code. onCreateDialog inflates the layout and checks
 * that all four required views exist before it wires anything. onStart then makes the window
 * transparent, sets it to full width and content height, and places it at the bottom.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvelia.audio.R;

import app.ui.handlers2.LoginRedirectCallback;
import app.util.AppUtils;

public class ChoosePhotoDialogFragment extends DialogFragment {
    /**
     * This field must be set before a take or choose tap does anything. PhotoChoiceClickListener
     * only dismisses the dialog when it is null, and otherwise casts its target to
     * UserInfoActivity.
     */
    public LoginRedirectCallback photoHandler;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 80 is Gravity.BOTTOM. Width -1 is MATCH_PARENT and height -2 is
                // WRAP_CONTENT, so the sheet spans the screen width and is as tall as its content.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_choose_photo, null, false);
        // i holds the id currently being checked, so a missing view throws with that view's
        // resource name. For example, if tv_photo is absent, i is already R.id.tv_photo when the
        // throw is reached.
        int i = R.id.tv_cancel;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_cancel);
        if (textView != null) {
            i = R.id.tv_choose_photo;
            TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_choose_photo);
            if (textView2 != null) {
                i = R.id.tv_photo;
                TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_photo);
                if (textView3 != null) {
                    i = R.id.view_line;
                    View viewFindChildViewById = AppUtils.findChildViewById(inflate, R.id.view_line);
                    if (viewFindChildViewById != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // Action codes: tv_cancel gives 0 (dismiss only), tv_photo gives 1
                        // (camera), and tv_choose_photo gives 2 (gallery).
                        textView.setOnClickListener(new PhotoChoiceClickListener(this, 0));
                        textView3.setOnClickListener(new PhotoChoiceClickListener(this, 1));
                        textView2.setOnClickListener(new PhotoChoiceClickListener(this, 2));
                        builder.setView(constraintLayout);
                        AlertDialog alertDialogCreate = builder.create();
                        // A touch outside the dialog dismisses it, and the dim amount 0.4 darkens
                        // the screen behind it.
                        alertDialogCreate.setCanceledOnTouchOutside(true);
                        alertDialogCreate.getWindow().setDimAmount(0.4f);
                        return alertDialogCreate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
