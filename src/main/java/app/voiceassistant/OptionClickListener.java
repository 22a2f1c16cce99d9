/*
 * Handles taps on VoiceAssistantDialogFragment's three option views. Each tap closes the dialog
 * and then reports a fixed index to the dialog's listener, if one is set.
 */
package app.voiceassistant;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final VoiceAssistantDialogFragment dialog;

    public OptionClickListener(VoiceAssistantDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Actions 0 and 1 report their own index. The default branch handles 2 and any other
            // value and always reports 2. onCreateDialog binds d, e and f to 0, 1 and 2.
            case 0:
                VoiceAssistantDialogFragment dialog = this.dialog;
                dialog.dismiss();
                // The listener is read after dismiss() has been called. When it is null, the tap
                // only closes the dialog.
                VoiceAssistantListener listener = dialog.listener;
                if (listener != null) {
                    listener.onItemClick(0);
                    break;
                }
                break;
            case 1:
                VoiceAssistantDialogFragment dialog2 = this.dialog;
                dialog2.dismiss();
                VoiceAssistantListener listener2 = dialog2.listener;
                if (listener2 != null) {
                    listener2.onItemClick(1);
                    break;
                }
                break;
            default:
                VoiceAssistantDialogFragment dialog3 = this.dialog;
                dialog3.dismiss();
                VoiceAssistantListener listener3 = dialog3.listener;
                if (listener3 != null) {
                    listener3.onItemClick(2);
                    break;
                }
                break;
        }
    }
}
