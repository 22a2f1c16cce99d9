/*
 * Handles clicks on the image understanding screen, with the constructor's type choosing the
 * action. Type 0 closes the screen. Any other type asks for confirmation through the screen's
 * message dialog, whose callback is TaggedHandler 25 holding the screen, and this click does
 * nothing further.
 */
package app.ui.handlers2;

import android.view.View;

import app.dispatch3.TaggedHandler;
import app.voiceassistant.CommonDialog;
import com.talvelia.audio.R;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

public final class ImageUnderstandingClickListener implements View.OnClickListener {
    public final int type;
    public final AIImageUnderstandingActivity activity;

    public ImageUnderstandingClickListener(AIImageUnderstandingActivity aIImageUnderstandingActivity, int i) {
        this.type = i;
        this.activity = aIImageUnderstandingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonDialog commonDialog;
        switch (this.type) {
            case 0:
                byte[] bytes = AIImageUnderstandingActivity.pendingImageBytes;
                this.activity.finish();
                return;
            default:
                AIImageUnderstandingActivity aIImageUnderstandingActivity = this.activity;
                commonDialog = aIImageUnderstandingActivity.messageDialog;
                // A repeated click while the dialog is up is ignored rather than reopening it.
                if (commonDialog.isShowing()) {
                    return;
                }
                commonDialog.title = aIImageUnderstandingActivity.getString(R.string.ysai_tip);
                commonDialog.message = aIImageUnderstandingActivity.getString(R.string.ysai_delete_confirm_tip);
                commonDialog.callback = new TaggedHandler(25, aIImageUnderstandingActivity);
                commonDialog.show(aIImageUnderstandingActivity.getSupportFragmentManager(), aIImageUnderstandingActivity.tag);
                return;
        }
    }
}
