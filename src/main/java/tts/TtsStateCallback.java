package tts;

import com.selviro.ai.ui.AIImageUnderstandingActivity;

/** Posted after the image chat list changes: scrolls the conversation to its newest message. */
public final class TtsStateCallback implements Runnable {
    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public TtsStateCallback(int kind, AIImageUnderstandingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.binding != null && activity.chatAdapter != null) {
            activity.binding.rvConv.scrollToPosition(activity.chatAdapter.getItemCount() - 1);
        }
    }
}
