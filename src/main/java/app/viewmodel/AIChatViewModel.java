/*
 * Picks a chat store and recognition session from configuration, and tracks the one reply being
 * read aloud so it can be ended before new work starts. stopPlayback ends the current
 * PlaybackListener under a lock and hands the follow-up task to the shared TTS manager. If nothing
 * is playing, it runs the task at once on the caller's thread. onCleared resets the store and
 * stops playback with no follow-up task. startRequest and stopVoice are other names for
 * stopPlayback and cancelAll.
 */
package app.viewmodel;

import app.speech.ConfigHolder;
import app.speech.TtsManagerHolder;
import app.speech2.AiChatModelImpl;
import app.speech2.AsrSession;
import app.speech2.AzureChatModel;
import app.speech2.ChatRecordController;
import app.dispatch.TaskRunnable;
import util.Logger2;

public class AIChatViewModel extends androidx.lifecycle.ViewModel {

    public final ChatRecordController chatStore;
    public final AsrSession taskRunner;
    public androidx.lifecycle.MutableLiveData itemStateLiveData;
    public androidx.lifecycle.MutableLiveData responseLiveData;
    public androidx.lifecycle.MutableLiveData loadingLiveData;
    public androidx.lifecycle.MutableLiveData errorLiveData;


    public void cancelAll() {
        // Cancelling is done by restarting the recognition session, so the same AsrSession
        // instance stays in use.
        this.taskRunner.restart();
    }

    @Override
    public final void onCleared() {
        this.chatStore.reset();
        // 释放资源
        stopPlayback(null);
    }
    public AIChatViewModel() {
        // domesticServer selects AzureChatModel with AsrSession(1); otherwise AiChatModelImpl with
        // AsrSession(0). Both fields are final, so the choice is fixed for the life of the view
        // model.
        if (ConfigHolder.instance.domesticServer) {
            this.chatStore = new AzureChatModel();
            this.taskRunner = new AsrSession(1);
        } else {
            this.chatStore = new AiChatModelImpl();
            this.taskRunner = new AsrSession(0);
        }
    }

    // 当前正在播放的项
    public volatile PlaybackListener playbackListener = null;
    /**
     * Guards the read, end and clear of playbackListener, so two concurrent stops cannot both end
     * the same listener.
     */
    public final Object lock = new Object();

    public void stopPlayback(TaskRunnable taskRunnable) {
        synchronized (lock) {
            if (playbackListener != null) {
                PlaybackListener listener = playbackListener;
                Logger2.debug("AIChatViewModel", "stopPlay--->" + listener.itemId);
                // 停止播放
                listener.onPlayEnd("AIChatViewModel");
                // 播放完成后再执行回调
                TtsManagerHolder.manager.postRunnable(taskRunnable);
                // Cleared only after onPlayEnd has run. A second stop call then takes the
                // direct-run branch instead of ending the same item again.
                playbackListener = null;
            } else if (taskRunnable != null) {
                // 如果没有正在播放的项，直接执行回调
                taskRunnable.run();
            }
        }
    }

    /** AIChatActivity's name for stopPlayback: ends the reply being read aloud, then runs task. */
    public void startRequest(TaskRunnable task) {
        stopPlayback(task);
    }

    /** Stops the running recognition (the handlers' name for cancelAll). */
    public void stopVoice() {
        cancelAll();
    }
}
