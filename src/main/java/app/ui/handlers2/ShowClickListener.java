/*
 * Click handler for the saved interpretation screen's buttons, picked by kind. Kind 0 closes the
 * screen. Any other kind fills in the activity's shared confirmation dialog and shows it, with a
 * CallbackRouter of kind 10 as the dialog's callback.
 */
package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.SimulInterpShowActivity;
import com.talvelia.audio.R;

/** Saved interpretation screen: kind 0 closes it, kind 1 asks before deleting the session (CallbackRouter 10 deletes and closes). */
public final class ShowClickListener implements View.OnClickListener {
    public final SimulInterpShowActivity activity;
    public final int kind;

    public ShowClickListener(SimulInterpShowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Returns early when no view model is bound yet, or when the dialog fragment is already
        // added, so a second tap does not show it again.
        if (activity.viewModel == null || activity.dialog.isAdded()) {
            return;
        }
        activity.dialog.title = activity.getString(R.string.ysai_tip);
        activity.dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
        activity.dialog.showCancel = true;
        activity.dialog.callback = new CallbackRouter(10, activity);
        activity.dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
