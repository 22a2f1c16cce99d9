// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.BaseParameter: only the members the app calls.
package com.jieli.bluetooth.bean.base;

public class BaseParameter {
    public byte[] getParamData() {
        return new byte[0];
    }
}
