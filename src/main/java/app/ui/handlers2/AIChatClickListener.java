/*
 * Handles the AI chat screen's buttons: kind 0 finishes the activity, and any other kind shows the
 * activity's single reusable confirmation dialog.
 */
package app.ui.handlers2;

import android.view.View;

import app.voiceassistant.CommonDialog;

import com.selviro.ai.ui.AIChatActivity;
import com.talvelia.audio.R;

/** AI chat screen: 0 closes it, 1 asks before clearing the conversation (app.voice.ActivityCallback 12 clears it). */
public final class AIChatClickListener implements View.OnClickListener {
    public final AIChatActivity activity;
    public final int kind;

    public AIChatClickListener(AIChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        CommonDialog dialog = activity.messageQueue;
        // The same dialog instance is reused, so a tap while it is still added is ignored; the
        // fragment manager rejects adding one instance twice.
        if (dialog.isAdded()) {
            return;
        }
        // All fields are set on every show because the reused instance keeps whatever was set
        // last.
        dialog.iconRes = 0;
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.ysai_tip);
        dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
        dialog.callback = new app.voice.ActivityCallback(12, activity);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
