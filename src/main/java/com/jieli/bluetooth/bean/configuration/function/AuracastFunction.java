/*
 * Reads the Auracast sub-function from one LTV item. LtvData.parseData splits the item, then bits
 * 0, 1 and 2 of the first value byte give overall, receiver and transmitter support.
 */
package com.jieli.bluetooth.bean.configuration.function;

import com.jieli.bluetooth.bean.base.LtvData;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * Auracast功能配置类
 */
public class AuracastFunction extends LtvData {
    private boolean isSupportAuracast;
    private boolean isSupportAuracastReceiver;
    private boolean isSupportAuracastTransmitter;

    public boolean isSupportAuracast() {
        return isSupportAuracast;
    }

    public boolean isSupportAuracastReceiver() {
        return isSupportAuracastReceiver;
    }

    public boolean isSupportAuracastTransmitter() {
        return isSupportAuracastTransmitter;
    }

    public int getFunction() {
        return 1;
    }

    @Override
    public int parseData(byte[] bFunctionData) {
        int index = super.parseData(bFunctionData);
        if (index <= 0) return index;
        // An item whose type is not 1 returns 0, and so does an empty value. In those cases, and
        // when the base parse returns 0 or less, the three flags keep their earlier values.
        if (getType() != getFunction()) return 0;
        byte[] data = getData();
        if (data == null || data.length == 0) return 0;
        byte functionData = data[0];
        //0: 设备是否支持Auracast
        boolean isOk = CHexConver.checkBitValue(functionData, 0);
        isSupportAuracast = isOk;
        //1：设备是否支持Auracast 接收
        isOk = CHexConver.checkBitValue(functionData, 1);
        isSupportAuracastReceiver = isOk;
        //2：设备是否支持Auracast 发射
        isOk = CHexConver.checkBitValue(functionData, 2);
        isSupportAuracastTransmitter = isOk;
        // A successful parse returns the base parser's index unchanged.
        return index;
    }

    @Override
    public String toString() {
        return "AuracastFunction{" +
                "isSupportAuracast=" + isSupportAuracast +
                ", isSupportAuracastReceiver=" + isSupportAuracastReceiver +
                ", isSupportAuracastTransmitter=" + isSupportAuracastTransmitter +
                '}';
    }
}
