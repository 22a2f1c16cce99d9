// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.double_connect;

import java.util.ArrayList;
import java.util.List;

/** The phones the earphone reports as connected. */
public class ConnectedBtInfo {
    private final List<DeviceBtInfo> deviceBtInfoList = new ArrayList<>();

    public List<DeviceBtInfo> getDeviceBtInfoList() {
        return deviceBtInfoList;
    }

    @Override
    public String toString() {
        return "ConnectedBtInfo{deviceBtInfoList=" + deviceBtInfoList + "}";
    }
}
