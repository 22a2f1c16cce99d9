/*
 * Handles a click on the AI drawing screen in one of two ways chosen by the mode given at
 * construction. Mode 0 closes the activity. Any other mode fills the activity's tip dialog with a
 * delete-confirmation title and message, sets a DispatchHandler(26, activity) as its callback, and
 * shows it.
 */
package app.ui.handlers2;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.AIDrawActivity;

import app.bridge.DispatchHandler;
import app.voiceassistant.CommonDialog;

public final class AIDrawClickListener implements View.OnClickListener {
    public final int mode;
    public final AIDrawActivity activity;

    public AIDrawClickListener(AIDrawActivity aIDrawActivity, int mode) {
        this.mode = mode;
        this.activity = aIDrawActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        final AIDrawActivity aIDrawActivity = this.activity;
        // Every mode other than 0, not just 1, takes the dialog path.
        switch (mode) {
            case 0:
                int drawMode = AIDrawActivity.DEFAULT_MODE;
                aIDrawActivity.finish();
                break;
            default:
                CommonDialog commonDialog = aIDrawActivity.tipDialog;
                // The dialog is filled in and shown only when isAdded() returns false. Otherwise the
                // click does nothing.
                if (!commonDialog.isAdded()) {
                    commonDialog.title = aIDrawActivity.getString(R.string.ysai_tip);
                    commonDialog.message = aIDrawActivity.getString(R.string.ysai_delete_confirm_tip);
                    // The callback is set just before show, so a dialog opened from here carries
                    // this handler even if an earlier caller set a different one.
                    commonDialog.callback = new DispatchHandler(26, aIDrawActivity);
                    commonDialog.show(aIDrawActivity.getSupportFragmentManager(), aIDrawActivity.TAG);
                    break;
                }
                break;
        }
    }
}
