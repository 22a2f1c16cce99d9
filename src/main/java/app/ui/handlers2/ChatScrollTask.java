/*
 * Scrolls the chat list to its last item on the UI thread. Action 0 reposts a new instance with
 * action 1 through runOnUiThread, and any other action performs the scroll itself.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.AIChatActivity;

import databinding.AIChatBinding;
import androidx.viewbinding.ViewBinding;

public final class ChatScrollTask implements Runnable {
    public final int action;
    public final AIChatActivity activity;

    public ChatScrollTask(AIChatActivity aIChatActivity, int i) {
        this.action = i;
        this.activity = aIChatActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AIChatActivity aIChatActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = AIChatActivity.DEFAULT_INDEX;
                aIChatActivity.runOnUiThread(new ChatScrollTask(aIChatActivity, 1));
                return;
            default:
                i2 = AIChatActivity.DEFAULT_INDEX;
                ViewBinding viewBinding = aIChatActivity.binding;
                // A null binding skips the scroll. With an empty adapter, the requested position
                // is -1.
                if (viewBinding != null) {
                    ((databinding.ActivityAiChatBinding) viewBinding).rvConv.scrollToPosition(aIChatActivity.chatAdapter.getItemCount() - 1);
                    return;
                }
                return;
        }
    }
}
