// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.parameter.DataParam: only the members the app calls.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class DataParam extends BaseParameter {
    private final byte[] data;

    public DataParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() { return data; }

    @Override
    public byte[] getParamData() { return data == null ? new byte[0] : data; }
}
