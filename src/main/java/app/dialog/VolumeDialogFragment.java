/*
 * Shows a dialog with a title, a volume SeekBar, and confirm and cancel buttons. onCreateDialog
 * inflates the layout, requires each child view, groups them in a BindCallback, and fills in the
 * title and bar position from the public fields. Those fields must therefore be set before the
 * dialog is shown. Confirm passes the grouping to an ActionClickListener with code 27, and cancel
 * uses a ClickDispatcher with code 21.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.chat.adapter.ActionClickListener;
import app.click.ClickDispatcher;
import app.dispatch2.BindCallback;
import app.net.CallbackDispatcher;
import app.util.AppUtils;

import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import java.util.Objects;

public class VolumeDialogFragment extends DialogFragment {
    public String title = "";
    public int volume = 0;
    public CallbackDispatcher callback;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_prompt_volume, null,
                false);
        // A missing child view is reported by its resource name.
        SeekBar sb_volume = AppUtils.findChildViewById(view, R.id.sb_volume);
        if (sb_volume == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.sb_volume)));
        }
        ShapeTextView stv_cancel = AppUtils.findChildViewById(view, R.id.stv_cancel);
        if (stv_cancel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.stv_cancel)));
        }
        ShapeTextView stv_confirm = AppUtils.findChildViewById(view, R.id.stv_confirm);
        if (stv_confirm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.stv_confirm)));
        }
        TextView tv_title = AppUtils.findChildViewById(view, R.id.tv_title);
        if (tv_title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_title)));
        }
        // This local callback shadows the field of the same name; it is this BindCallback that
        // reaches the confirm listener.
        BindCallback callback = new BindCallback((ConstraintLayout) view, sb_volume, stv_cancel, stv_confirm, tv_title);
        builder.setView((ConstraintLayout) view);
        tv_title.setText(title);
        // SeekBar clamps the value to its range, so a volume above the bar's maximum shows as full
        // and a negative one shows as empty.
        sb_volume.setProgress(volume);
        stv_confirm.setOnClickListener(new ActionClickListener(this, 27, callback));
        stv_cancel.setOnClickListener(new ClickDispatcher(21, this));
        AlertDialog dialog = builder.create();
        // Outside touches are ignored and the fragment is made non-cancelable, so the back key
        // does not close it either. Only the button listeners can.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own shape show, and a dim amount of
        // 0.4 darkens the screen behind by 40 percent.
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        setCancelable(false);
        return dialog;
    }
}
