/*
 * Completes a speech record once its translation arrives. The result must be a TranslateData, and
 * its output text becomes the record's translation. The record given to the constructor is changed
 * in place and sent again through the SpeechSession reached by owner.owner.
 */
package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

/**
 * 翻译结果处理类
 * 实现ResultCallback接口，用于处理翻译结果的通知。
 * 接收来自翻译服务的结果，并将其合并回原始语音识别结果。
 */
public final class TranslateResultHandler implements ResultCallback {
    public final int mode;
    // 所属的回调处理器
    public final FreeTalkAsrCallbacks owner;
    // 关联的语音识别数据
    public final RTASRData data;

    /**
     * 构造函数
     * @param callback ASR回调处理器实例
     * @param data 与当前翻译结果关联的语音识别数据
     * @param mode 任务模式
     */
    public TranslateResultHandler(FreeTalkAsrCallbacks callback, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = callback;
        this.data = data;
    }

    /**
     * 翻译结果回调
     * 当翻译操作完成时被调用
     * @param result 翻译结果数据
     */
    @Override
    public void onResult(Object result) {
        TranslateData translateData = (TranslateData) result;
        // Both modes set data state 0, translation state 2 and the translated text, so listeners
        // receive the same record marked as translated.
        switch (mode) {
            case 0:
                data.setDataState(0);
                data.setTranState(2);
                data.setTransData(translateData.getOutText());
                SpeechSession.notifyResultDirect(owner.owner, data);
                break;
            default:
                data.setDataState(0);
                data.setTranState(2);
                data.setTransData(translateData.getOutText());
                SpeechSession.notifyResultDirect(owner.owner, data);
                break;
        }
    }
}
