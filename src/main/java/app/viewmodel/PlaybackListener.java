/*
 * Connects TTS playback of one list item to either an AIChatViewModel (mode 0) or an
 * ImageUnderstandingViewModel (mode 1); the constructor used sets the mode. startPlay looks the
 * item up, registers this listener with the shared TtsManager and speaks the item's text.
 * onPlayStart and onPlayEnd set the item's playing flag and post it, and onPlayEnd also
 * unregisters the listener. The view model is held weakly, so once it is collected, every lookup
 * yields null and nothing is spoken or posted.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech.TtsTagListener;
import app.speech2.ChatRecordController;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import util.Logger2;

import java.lang.ref.WeakReference;

/**
 * TTS播放监听器
 */
public final class PlaybackListener implements TtsTagListener {

    // 0: AIChatViewModel, 1: ImageUnderstandingViewModel
    public final int mode;
    /**
     * A weak reference keeps a listener registered with the TTS manager from holding its view
     * model in memory.
     */
    public final WeakReference<?> viewModelRef;
    public final String itemId;

    public PlaybackListener(AIChatViewModel viewModel, String itemId) {
        this.mode = 0;
        this.viewModelRef = new WeakReference<>(viewModel);
        this.itemId = itemId;
    }

    public PlaybackListener(ImageUnderstandingViewModel viewModel, String itemId) {
        this.mode = 1;
        this.viewModelRef = new WeakReference<>(viewModel);
        this.itemId = itemId;
    }

    @Override
    public void onPlayStart(String tag) {
        // Any mode other than 0 takes the image-understanding path.
        switch (mode) {
            case 0:
                Logger2.debug("AIChatViewModel", "onPlayStart--->" + this.itemId);
                notifyPlayStateChanged(true);
                return;
            default:
                Logger2.debug("h", "onPlayStart--->" + this.itemId);
                notifyImagePlayStateChanged(true);
                return;
        }
    }

    @Override
    public void onPlayEnd(String tag) {
        switch (mode) {
            case 0:
                Logger2.debug("AIChatViewModel", "onPlayEnd--->" + this.itemId);
                TtsManagerHolder.manager.removeListener(this);
                notifyPlayStateChanged(false);
                return;
            default:
                Logger2.debug("h", "onPlayEnd--->" + this.itemId);
                TtsManagerHolder.manager.removeListener(this);
                notifyImagePlayStateChanged(false);
                return;
        }
    }

    /**
     * Posts only when the LiveData exists, the item is found and its flag actually changes. A
     * repeated start or end event therefore posts nothing.
     */
    public void notifyPlayStateChanged(boolean isPlaying) {
        String str = this.itemId;
        Logger2.debug("AIChatViewModel", "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + str);
        AIChatViewModel vm = (AIChatViewModel) this.viewModelRef.get();
        ChatRecordController chatStore = vm == null ? null : vm.chatStore;
        androidx.lifecycle.MutableLiveData itemStateLiveData = vm == null ? null : vm.itemStateLiveData;
        AIChatListItem item = (chatStore == null) ? null : chatStore.findItem(str);
        if (itemStateLiveData != null && item != null && item.isPlaying() != isPlaying) {
            item.setPlaying(isPlaying);
            itemStateLiveData.postValue(item);
        }
    }

    public void notifyImagePlayStateChanged(boolean isPlaying) {
        String str = this.itemId;
        Logger2.debug("h", "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + str);
        ImageUnderstandingViewModel vm = (ImageUnderstandingViewModel) this.viewModelRef.get();
        AIChatImageUnderstandingListItem item = null;
        androidx.lifecycle.MutableLiveData playingLiveData = vm == null ? null : vm.playingLiveData;
        // An empty item id skips the lookup, so no item is changed.
        if (vm != null && !TextUtils.isEmpty(str)) {
            item = (AIChatImageUnderstandingListItem) vm.items.get(str);
        }
        if (playingLiveData != null && item != null && item.isPlaying() != isPlaying) {
            item.setPlaying(isPlaying);
            playingLiveData.postValue(item);
        }
    }

    /**
     * If the item cannot be found, no listener is added and nothing is spoken. onPlayStart and
     * onPlayEnd then never fire for this instance.
     */
    public final void startPlay() {
        String str = this.itemId;
        switch (mode) {
            case 0: {
                Logger2.debug("AIChatViewModel", "startPlay--->" + str);
                AIChatViewModel vm = (AIChatViewModel) this.viewModelRef.get();
                ChatRecordController chatStore = vm == null ? null : vm.chatStore;
                AIChatListItem item = (chatStore == null) ? null : chatStore.findItem(str);
                if (item != null) {
                    TtsManager manager = TtsManagerHolder.manager;
                    manager.addListener(this);
                    // The item's text is spoken with the caller-name tag and the language code
                    // "cn".
                    manager.speak("AIChatViewModel", item.getMsg(), "cn");
                }
                return;
            }
            default: {
                Logger2.debug("h", "startPlay--->" + str);
                ImageUnderstandingViewModel vm = (ImageUnderstandingViewModel) this.viewModelRef.get();
                AIChatImageUnderstandingListItem item = null;
                if (vm != null && !TextUtils.isEmpty(str)) {
                    item = (AIChatImageUnderstandingListItem) vm.items.get(str);
                }
                if (item != null) {
                    TtsManager manager = TtsManagerHolder.manager;
                    manager.addListener(this);
                    manager.speak("h", item.getMsg(), "cn");
                }
                return;
            }
        }
    }
}
