/*
 * Common contract for the speech engines: start, stop, reset and release, state queries, a session
 * id, an elapsed time and five listener setters.
 */
package app.speech2;


/**
 * 语音交流统一 接口
 */
public interface SpeechModel {
    void start();

    void stop();

    void reset();

    void release();

    boolean isRunning();

    boolean isReady();

    void setStateListener(GenericResultCallback stateListener);

    void translate(String sessionId, String lang, boolean translate, String targetLang);

    void setSessionId(String sessionId);

    boolean isEnded();

    long getElapsedTime();

    void setEndListener(GenericResultCallback endListener);

    void setCompletionListener(GenericResultCallback taskCompletionListener);

    void setErrorListener(GenericResultCallback errorListener);

    void setResultListener(GenericResultCallback resultListener);

    // Names the conversation / simultaneous interpretation screens use for the same calls.
    default void setChatListListener(GenericResultCallback listener) { setResultListener(listener); }

    default void setHistoryListener(GenericResultCallback listener) { setErrorListener(listener); }

    default void setSummaryListener(GenericResultCallback listener) { setEndListener(listener); }

    default void setStatusListener(GenericResultCallback listener) { setEndListener(listener); }

    default void loadCache(GenericResultCallback listener) { setResultListener(listener); }

    default void loadList(GenericResultCallback listener) { setErrorListener(listener); }

    default void loadPlaying(GenericResultCallback listener) { setEndListener(listener); }

    /**
     * startRecord passes its arguments unchanged to translate.
     */
    default void startRecord(String sessionId, String lang, boolean translate, String targetLang) {
        translate(sessionId, lang, translate, targetLang);
    }
}
