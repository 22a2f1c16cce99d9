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

    // Names AIChatActivity uses for the same slots (the slot names above do not tell what the
    // implementations do: checkPermission sends a question, addItem adds text, isRecording is
    // "a reply is running", setListener/removeListener set the list and error listeners, cancel
    // saves the cache, pause loads it, resume clears the chat, reset stops the model).
    default void setOnResponseListener(TextObserver listener) { setListener(listener); }

    default void setOnErrorListener(TextObserver listener) { removeListener(listener); }

    default boolean isRunning() { return isRecording(); }

    default boolean prepareReply(String sid, String question) { return checkPermission(sid, question); }

    default void addMessage(int role, String sid, String text) { addItem(role, sid, text); }
}
