/*
 * Forwards TTS start and end events for one chat item to its owning view model, marking the item
 * as playing or not. Kind 0 treats the owner as ChatViewModel, and any other kind as
 * VoiceTransViewModel. On end it also unregisters itself from the shared TTS manager, so one
 * instance covers a single playback.
 */
package app.viewmodel;

import app.speech.TtsManagerHolder;
import app.speech.TtsTagListener;
import com.selviro.ai.data.ChatListItem;

import androidx.lifecycle.ViewModel;

/**
 * 播放状态回调，播放结束时从 TtsManager 中移除自身
 */
public final class ChatPlayStateCallback implements TtsTagListener {

    /**
     * Must match the owner's real class, 0 for ChatViewModel and anything else for
     * VoiceTransViewModel, or the casts throw ClassCastException.
     */
    public final int kind;
    public final ViewModel owner;
    public final ChatListItem item;

    /**
     * 创建播放状态回调
     *
     * @param vm   关联的 ViewModel
     * @param item 聊天列表项
     * @param kind 标识
     */
    public ChatPlayStateCallback(ViewModel vm, ChatListItem item, int kind) {
        this.kind = kind;
        this.owner = vm;
        this.item = item;
    }

    /**
     * 开始播放回调
     */
    @Override
    public void onPlayStart(String itemId) {
        // The itemId argument is not used; the id comes from the item bound at construction.
        switch (kind) {
            case 0:
                ChatViewModel cvm = (ChatViewModel) owner;
                cvm.setItemPlaying(item.getId(), true);
                break;
            default:
                VoiceTransViewModel vvm = (VoiceTransViewModel) owner;
                vvm.setPlaying(item.getId(), true);
                break;
        }
    }

    /**
     * 播放完毕回调
     */
    @Override
    public void onPlayEnd(String itemId) {
        switch (kind) {
            case 0:
                ChatViewModel cvm = (ChatViewModel) owner;
                // The listener is removed before the state update, so this instance receives no
                // later events.
                TtsManagerHolder.instance.removeListener(this);
                cvm.setItemPlaying(item.getId(), false);
                break;
            default:
                VoiceTransViewModel vvm = (VoiceTransViewModel) owner;
                TtsManagerHolder.instance.removeListener(this);
                vvm.setPlaying(item.getId(), false);
                break;
        }
    }
}
