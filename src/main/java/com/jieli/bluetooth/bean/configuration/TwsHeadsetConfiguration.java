/*
 * Decodes the capability payload of a TWS headset. parsePayload reads a head of flag bytes, takes
 * five feature flags from its first byte and, when the function-configuration flag is set, hands
 * the bytes after the head to a FunctionConfiguration holding the Auracast, translation and TWS
 * sub-functions. The query methods use the sub-function's answer when that flag is set and a
 * FunctionConfiguration exists; otherwise they use the head-byte flag or a fixed default.
 */
package com.jieli.bluetooth.bean.configuration;

import com.jieli.bluetooth.bean.configuration.function.AuracastFunction;
import com.jieli.bluetooth.bean.configuration.function.FunctionConfiguration;
import com.jieli.bluetooth.bean.configuration.function.TranslationFunction;
import com.jieli.bluetooth.bean.configuration.function.TwsFunction;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * TWS耳机配置项
 */
public class TwsHeadsetConfiguration extends DeviceConfiguration{

    /**
     * Head-byte flags set by parsePayload. A later call with null or empty data returns before
     * touching them, so they keep their earlier values.
     */
    private boolean isSupportReplaceTone;
    private boolean isSupportTranslation;
    private boolean isUseA2dpPlay;
    private boolean isSupportHealthData;
    private boolean isSupportFunctionConfiguration;
    /**
     * Created by the first payload that sets the function-configuration flag and has bytes after
     * the head. Later payloads call parseData on the same instance.
     */
    private FunctionConfiguration functionConfiguration;

    public TwsHeadsetConfiguration() {
        // With an empty payload parsePayload returns at once and every flag stays false.
        // isSupportTws and isSupportModifyDeviceName then report true, and the other queries
        // report false.
        this(0, new byte[0]);
    }

    public TwsHeadsetConfiguration(int version, byte[] data) {
        super(1, version, data);
        parsePayload(data);
    }

    public FunctionConfiguration getFunctionConfiguration() {
        return functionConfiguration;
    }

    /**
     * 是否支持Auracast
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportAuracast() {
        // Without usable function data Auracast counts as unsupported. With function data but no
        // Auracast sub-function, the answer is also false.
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return false;
        AuracastFunction auracastFunction = functionConfiguration.getAuracastFunction();
        return auracastFunction != null && auracastFunction.isSupportAuracast();
    }

    /**
     * 是否支持Auracast接收
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportAuracastReceiver() {
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return false;
        AuracastFunction auracastFunction = functionConfiguration.getAuracastFunction();
        return auracastFunction != null && auracastFunction.isSupportAuracastReceiver();
    }

    /**
     * 是否支持Auracast发射
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportAuracastTransmitter() {
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return false;
        AuracastFunction auracastFunction = functionConfiguration.getAuracastFunction();
        return auracastFunction != null && auracastFunction.isSupportAuracastTransmitter();
    }

    /**
     * 通话翻译时是否支持立体声
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportCallTranslationWithStereo() {
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return false;
        TranslationFunction translationFunction = functionConfiguration.getTranslationFunction();
        return translationFunction != null && translationFunction.isSupportCallTranslationWithStereo();
    }

    /**
     * 是否支持配置项数据
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportFunctionConfiguration() {
        return isSupportFunctionConfiguration;
    }

    /**
     * 是否支持健康数据采集
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportHealthData() {
        return isSupportHealthData;
    }

    /**
     * 是否支持修改设备名称
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportModifyDeviceName() {
        // Unlike the Auracast checks, missing function data defaults to true here. Once function
        // data exists, a missing TWS sub-function makes the answer false.
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return true;
        TwsFunction twsFunction = functionConfiguration.getTwsFunction();
        return twsFunction != null && twsFunction.isSupportModifyDeviceName();
    }

    /**
     * 是否支持更换提示音
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportReplaceTone() {
        return isSupportReplaceTone;
    }

    /**
     * 是否支持翻译
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportTranslation() {
        // Without function data, head-byte bit 1 decides. With function data, only the translation
        // sub-function counts and the head bit is ignored.
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return isSupportTranslation;
        TranslationFunction translationFunction = functionConfiguration.getTranslationFunction();
        return translationFunction != null && translationFunction.isSupportTranslation();
    }

    /**
     * 是否支持TWS
     * @return true 支持 ；false 不支持
     */
    public boolean isSupportTws() {
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return true;
        TwsFunction twsFunction = functionConfiguration.getTwsFunction();
        return twsFunction != null && twsFunction.isSupportTws();
    }

    /**
     * 是否使用A2DP音乐音频流传输语音播放
     * @return true 使用 ；false 不使用
     */
    public boolean isUseA2dpPlay() {
        // The head-byte fallback here is bit 2.
        if (!isSupportFunctionConfiguration || functionConfiguration == null) return isUseA2dpPlay;
        TranslationFunction translationFunction = functionConfiguration.getTranslationFunction();
        return translationFunction != null && translationFunction.isUseA2dpPlay();
    }

    @Override
    public int parsePayload(byte[] bData) {
        int index = 0;
        if (bData == null || bData.length == 0) return index;
        ByteBuffer byteBuffer = ByteBuffer.wrap(bData);
        //功能数据解析
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The head runs until checkBitValue(b, 7) returns false, and that byte is kept as the last
        // head byte. If every byte passes, the whole payload becomes the head and no function data
        // is left.
        while (byteBuffer.hasRemaining()) {
            byte b = byteBuffer.get();
            baos.write(b);
            if (!CHexConver.checkBitValue(b, 7)) {
                break;
            }
        }
        byte[] functionMHeadData = baos.toByteArray();
        if (functionMHeadData.length == 0) return index;

        // Only the first head byte is decoded; later head bytes are consumed but not read. Bits 0
        // to 4 map in order to replace tone, translation, A2DP play, health data and function
        // configuration.
        byte functionByte = functionMHeadData[0];
        boolean isOk = CHexConver.checkBitValue(functionByte, 0);
        isSupportReplaceTone = isOk;
        isOk = CHexConver.checkBitValue(functionByte, 1);
        isSupportTranslation = isOk;
        isOk = CHexConver.checkBitValue(functionByte, 2);
        isUseA2dpPlay = isOk;
        isOk = CHexConver.checkBitValue(functionByte, 3);
        isSupportHealthData = isOk;
        isOk = CHexConver.checkBitValue(functionByte, 4);
        isSupportFunctionConfiguration = isOk;

        // index now counts the head bytes. For example, a three-byte payload whose first byte
        // fails the bit-7 check gives index 1 and passes two bytes on;
        // FunctionConfiguration.parseData's return is then added to that 1.
        index = byteBuffer.position();
        // A functionConfiguration from an older payload is left in place when the flag is clear.
        // Every query checks isSupportFunctionConfiguration first, so it is not consulted.
        if (!isSupportFunctionConfiguration) return index;
        if (byteBuffer.hasRemaining()) {
            byte[] functionData = new byte[byteBuffer.remaining()];
            byteBuffer.get(functionData);
            if(functionConfiguration == null) functionConfiguration = new FunctionConfiguration();
            index += functionConfiguration.parseData(functionData);
        }
        return index;
    }

    @Override
    public String toString() {
        return "TwsHeadsetConfiguration{" +
                "version=" + getVersion() +
                ", isSupportReplaceTone=" + isSupportReplaceTone +
                ", isSupportTranslation=" + isSupportTranslation +
                ", isUseA2dpPlay=" + isUseA2dpPlay +
                ", isSupportHealthData=" + isSupportHealthData +
                ", isSupportFunctionConfiguration=" + isSupportFunctionConfiguration +
                ",\nfunctionConfiguration=" + functionConfiguration +
                '}';
    }
}
