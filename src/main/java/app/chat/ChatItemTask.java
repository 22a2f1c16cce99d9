package app.chat;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.AIChatCallActivity;

import java.util.List;

import databinding.AIChatBinding;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.ui.handlers2.CallbackRouter;
import app.viewmodel.PlaybackListener2;

/**
 * A step posted to the main thread. Kind 2 (callback the AIChatCallActivity, item the message
 * list): the call screen scrolls to its last message. Other kinds (item a ChatListItem) read the
 * item's translation aloud, with the play state shown on the screen behind callback: kind 3 a
 * CallbackRouter (conversation translation), kind 4 an ActivityCallback (free talk), kind 5 a
 * MultiActionListener (voice translation).
 */
public final class ChatItemTask implements Runnable {

    public final Object callback;
    public final int kind;
    public final Object item;

    public ChatItemTask(Object callback, int kind, Object item) {
        this.callback = callback;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        if (kind == 2) {
            List<?> items = (List<?>) item;
            if (!items.isEmpty()) {
                ((AIChatBinding) ((AIChatCallActivity) callback).binding).rvConv.scrollToPosition(items.size() - 1);
            }
            return;
        }
        ChatListItem chatItem = (ChatListItem) item;
        TtsManager ttsManager = TtsManagerHolder.instance;
        ttsManager.addListener(new PlaybackListener2(kind == 3 ? 1 : kind == 4 ? 2 : 4, this));
        ttsManager.speakIfIdle(chatItem.getId(), chatItem.getTrans(), chatItem.getTransLang());
    }
}
