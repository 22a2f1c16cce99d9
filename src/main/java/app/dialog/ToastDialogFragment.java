/*
 * Shows a small dialog on a transparent background with an icon and a message, optionally spinning
 * the icon and optionally running a delayed action. The public fields are read only in
 * onCreateDialog, so they must be set before the dialog is shown. Unlike the policy, time and
 * volume dialogs, this one is cancelled by a touch outside it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;
import app.task.DelayedAction;

import com.talvelia.audio.R;

public class ToastDialogFragment extends DialogFragment {
    public String message = "";
    public int iconRes;
    public boolean spinning = false;
    /**
     * -1 means no timer. Any other value, including 0, schedules the delayed action.
     */
    public int durationMillis = -1;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common__toast, null,
                false);
        // A missing child view is reported by its resource name.
        ImageView iv_icon = (ImageView) AppUtils.findChildViewById(view, R.id.iv_icon);
        if (iv_icon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.iv_icon)));
        }
        TextView tvContent = (TextView) AppUtils.findChildViewById(view, R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_content)));
        }
        ConstraintLayout root = (ConstraintLayout)view;
        builder.setView(root);
        tvContent.setText(message);
        iv_icon.setImageResource(iconRes);
        if (spinning) {
            // The pivot is at half the view's width and height, so the icon turns about its
            // centre.
            Animation animation = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            // A repeat count of -1 is Animation.INFINITE. With the linear interpolator and a 1000
            // ms duration, the icon turns at a steady one revolution per second.
            animation.setRepeatCount(-1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            iv_icon.startAnimation(animation);
        }
        if (durationMillis != -1) {
            // Posted on the main looper. For example, with durationMillis 2000, the DelayedAction
            // with code 26 and this fragment runs two seconds after the dialog is built, not after
            // it appears.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedAction(26, this), durationMillis);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
