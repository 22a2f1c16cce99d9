package app.speech2;

import app.viewmodel.AsrDataObserver;

/**
 * Chat contract: stream messages by sid, send questions, and save, load or clear the cached
 * history.
 */
public interface AiChatModel {
    void addMessage(int streamTag, String sid, String msg);

    boolean chat(String sid, String question);

    boolean isChatting();

    void saveCache();

    void loadCache();

    void clearChat();

    void setListener(AsrDataObserver listener);

    void stop();
}
