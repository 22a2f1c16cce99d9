package app.speech2;

import app.fragment.ConnectionView;
import app.viewmodel.ViewObserver;

/**
 * 定义语音识别服务（ASR）所需行为的契约接口。
 */
public interface AudioRecognitionModel {

    /**
     * 设置监听器。
     * @param listener 观察者接口。
     */
    void setListener(ViewObserver listener);

    /**
     * 设置音频监听器。
     * @param listener 音频连接视图监听器。
     */
    void setAudioListener(ConnectionView listener);

    /**
     * 启动语音识别服务。
     */
    void start();

    /**
     * 暂停语音识别服务。
     */
    void pause();

    /**
     * 释放该模型持有的所有资源
     */
    void release();

    /**
     * 设置 ASR 状态变化的监听器。
     * @param listener 观察者接口。
     */
    void setStateListener(ViewObserver listener);
    /**
     * 重置识别结果。
     */
    void reset();

    /**
     * 停止语音识别服务。
     */
    void stop();

    // Names the AI voice call screen uses for the same calls.
    default void setAsrCallback(ViewObserver listener) { setStateListener(listener); }

    default void setSummaryCallback(ViewObserver listener) { setListener(listener); }

    default void setMindMapCallback(ConnectionView listener) { setAudioListener(listener); }

    // The call screen starts the call (pause is AiChatCall's startAICall) once its observers are attached.
    default void initReceiving() { pause(); }

    default void pauseReceiving() { pause(); }
}
