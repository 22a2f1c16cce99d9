/*
 * Click handler for the voice dialog's three buttons: each click dismisses the dialog and then
 * reports a button index to the listener, if one is set. Indices 0 and 1 are passed through as
 * they are; every other index falls to the default branch and reports 2, so an out-of-range index
 * acts as the third button.
 */
package app.voiceassistant;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
        /**
         * Which button this instance serves; onCreateDialog sets it to 0, 1 or 2.
         */
        public final int index;
        public final VoiceAssistantDialogFragment2 fragment;

        public ItemClickListener(VoiceAssistantDialogFragment2 fragment, int index) {
            this.index = index;
            this.fragment = fragment;
        }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                VoiceAssistantDialogFragment2 first = this.fragment;
                // Dismiss is called before the listener, and a null listener just closes the
                // dialog with no report.
                first.dismiss();
                VoiceAssistantListener2 listener = first.listener;
                if (listener != null) {
                    listener.onItemClick(0);
                    return;
                }
                return;
            case 1:
                VoiceAssistantDialogFragment2 second = this.fragment;
                second.dismiss();
                VoiceAssistantListener2 listener2 = second.listener;
                if (listener2 != null) {
                    listener2.onItemClick(1);
                    return;
                }
                return;
            default:
                VoiceAssistantDialogFragment2 third = this.fragment;
                third.dismiss();
                VoiceAssistantListener2 listener3 = third.listener;
                if (listener3 != null) {
                    listener3.onItemClick(2);
                    return;
                }
                return;
        }
    }
}
