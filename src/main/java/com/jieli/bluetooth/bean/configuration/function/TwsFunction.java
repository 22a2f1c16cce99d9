/*
 * Reads the TWS sub-function from one LTV item of type 2. Bit 0 of the first value byte gives TWS
 * support and bit 1 gives device-name editing.
 */
package com.jieli.bluetooth.bean.configuration.function;

import com.jieli.bluetooth.bean.base.LtvData;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * Tws功能配置类
 */
public class TwsFunction extends LtvData {
    public boolean isSupportTws;
    public boolean isSupportModifyDeviceName;

    public boolean isSupportModifyDeviceName() {
        return isSupportModifyDeviceName;
    }

    public boolean isSupportTws() {
        return isSupportTws;
    }

    public int getFunction() {
        return 2;
    }

    @Override
    public int parseData(byte[] bFunctionData) {
        int index = super.parseData(bFunctionData);
        if (index <= 0) return index;
        // A wrong type or an empty value returns 0 without changing either flag. Otherwise the
        // base parser's index is returned.
        if (getType() != getFunction()) return 0;
        byte[] data = getData();
        if (data == null || data.length == 0) return 0;
        byte functionData = data[0];
        //0: 设备是否支持Tws
        boolean isOk = CHexConver.checkBitValue(functionData, 0);
        isSupportTws = isOk;
        //1：是否支持修改设备名称
        isOk = CHexConver.checkBitValue(functionData, 1);
        isSupportModifyDeviceName = isOk;
        return index;
    }

    @Override
    public String toString() {
        return "TwsFunction{" +
                "isSupportTws=" + isSupportTws +
                ", isSupportModifyDeviceName=" + isSupportModifyDeviceName +
                '}';
    }
}
