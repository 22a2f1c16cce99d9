/*
 * Reads the translation sub-function from one LTV item of type 3. Bits 0, 1 and 2 of the first
 * value byte set translation support, A2DP voice playback and stereo during call translation.
 */
package com.jieli.bluetooth.bean.configuration.function;

import com.jieli.bluetooth.bean.base.LtvData;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 翻译功能配置类
 */
public class TranslationFunction extends LtvData {
    /**
     * Public fields, also read through the getters; only parseData assigns them.
     */
    public boolean isSupportTranslation;
    public boolean isUseA2dpPlay;
    public boolean isSupportCallTranslationWithStereo;

    public boolean isSupportCallTranslationWithStereo() {
        return isSupportCallTranslationWithStereo;
    }

    public boolean isSupportTranslation() {
        return isSupportTranslation;
    }

    public boolean isUseA2dpPlay() {
        return isUseA2dpPlay;
    }

    public int getFunction() {
        return 3;
    }

    @Override
    public int parseData(byte[] bFunctionData) {
        int index = super.parseData(bFunctionData);
        if (index <= 0) return index;
        // A type other than 3 or an empty value returns 0 and leaves the flags as they were. A
        // successful parse returns the base parser's index.
        if (getType() != getFunction()) return 0;
        byte[] data = getData();
        if (data == null || data.length == 0) return 0;
        byte functionData = data[0];
        //0: 设备是否支持翻译
        boolean isOk = CHexConver.checkBitValue(functionData, 0);
        isSupportTranslation = isOk;
        //1：设备是否使用A2DP音乐音频流传输语音播放
        isOk = CHexConver.checkBitValue(functionData, 1);
        isUseA2dpPlay = isOk;
        //2：通话翻译时是否支持立体声
        isOk = CHexConver.checkBitValue(functionData, 2);
        isSupportCallTranslationWithStereo = isOk;
        return index;
    }

    @Override
    public String toString() {
        return "TranslationFunction{" +
                "isSupportTranslation=" + isSupportTranslation +
                ", isUseA2dpPlay=" + isUseA2dpPlay +
                ", isSupportCallTranslationWithStereo=" + isSupportCallTranslationWithStereo +
                '}';
    }
}
