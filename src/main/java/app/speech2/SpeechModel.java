package app.speech2;


/**
 * 语音交流统一 接口
 */
public interface SpeechModel {
    /**
     * Common contract for the AST and RTASR engines; ModelStartTask casts an instance to
     * AstSpeechModel or RtasrModelImpl depending on its mode.
     */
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
}
