package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import app.viewmodel.TextObserver;

/**
 * Controls chat recording and its items. Listeners are added and removed per TextObserver
 * instance.
 */
public interface ChatRecordController {

    boolean checkPermission(String recordAudioPermission, String version);

    void pause();

    void addItem(int type, String text, String appId);

    AIChatListItem findItem(String itemId);

    void removeListener(TextObserver listener);

    void reset();

    boolean isRecording();

    void cancel();

    void resume();

    void setListener(TextObserver listener);
}
