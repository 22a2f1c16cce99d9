/*
 * Shows a loading indicator with a line of text in an undecorated alert dialog, and can post a
 * task after a delay. onCreate makes the Handler that onCreateDialog uses to post dismissTask when
 * delayMillis is non-zero. onCreateDialog also wraps the root and text view in a CallTransBinding
 * and, while the fragment is added, runs a ShowRunnable on the UI thread.
 */
package app.voiceassistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.databinding.CallTransBinding;
import app.media.DismissRunnable;
import app.runnable.ShowRunnable;
import app.util.AppUtils;

public class LoadingDialog extends DialogFragment {

    /**
     * Zero turns off the timed post; any other value is the wait in milliseconds.
     */
    public long delayMillis;

    public String message;

    public Handler handler;
    public final DismissRunnable dismissTask = new DismissRunnable(15, this);

    public CallTransBinding binding;
    /** As the camera initializer of androidx.camera.lifecycle.c_2/d_2 kind 0: completes when the camera is ready. */
    public async.AsyncResult readyFuture;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateDialog, which runs after onCreate. It uses the
        // looper of the thread that calls onCreate.
        handler = new Handler();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_loading, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.ll_loading;
        // missingId names the first absent view in the exception below. ll_loading and pb_loading
        // are only checked for presence.
        if ((LinearLayout) AppUtils.findChildViewById(root, missingId) != null) {
            missingId = com.talvelia.audio.R.id.pb_loading;
            if ((ProgressBar) AppUtils.findChildViewById(root, missingId) != null) {
                missingId = com.talvelia.audio.R.id.tv_loading;
                TextView tvLoading = (TextView) AppUtils.findChildViewById(root, missingId);
                if (tvLoading != null) {
                    this.binding = new CallTransBinding((ConstraintLayout) root, tvLoading, 0);

                    if (isAdded()) {
                        requireActivity().runOnUiThread(new ShowRunnable(9, this));
                    }

                    builder.setView(binding.root);
                    final Dialog dialog = builder.create();

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);

                    if (delayMillis != 0L) {
                        // Removing first keeps at most one pending dismissTask, so each new dialog
                        // restarts the timer. For example, delayMillis 3000 runs the task 3 s
                        // after this point.
                        handler.removeCallbacks(dismissTask);
                        handler.postDelayed(dismissTask, delayMillis);
                    }

                    return dialog;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
