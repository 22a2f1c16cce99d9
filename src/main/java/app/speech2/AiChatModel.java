/*
 * Declares the chat operations a caller drives: add or send messages by sid, ask whether a reply
 * is in progress, save, load or clear the cached history, attach an observer, and stop. The
 * default methods only forward to these and add no logic.
 */
package app.speech2;

import app.viewmodel.AsrDataObserver;

public interface AiChatModel {
    void addMessage(int streamTag, String sid, String msg);

    boolean chat(String sid, String question);

    boolean isChatting();

    void saveCache();

    void loadCache();

    void clearChat();

    void setListener(AsrDataObserver listener);

    void stop();

    // Names AIDrawActivity uses for the same calls.
    default void setCardCallback(AsrDataObserver listener) { setListener(listener); }

    default void init() { loadCache(); }

    default void pause() { saveCache(); }

    default boolean isTaskNotFinished() { return isChatting(); }

    default boolean sendUserMessage(String sid, String question) { return chat(sid, question); }

    default void sendSystemMessage(int streamTag, String sid, String msg) { addMessage(streamTag, sid, msg); }
}
