// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.parameter.CustomParam: only the members the app calls.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class CustomParam extends BaseParameter {
    private final byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() { return data; }

    @Override
    public byte[] getParamData() { return data == null ? new byte[0] : data; }
}
