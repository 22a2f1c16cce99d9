// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.basic.IAuracastDevice: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.basic;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;

public interface IAuracastDevice {
    BluetoothDevice getDevice();

    RcspOpImpl getRcspOp();

    DeviceStateData getDeviceState();

    void addOnAuracastDeviceListener(OnAuracastDeviceListener listener);

    void removeOnAuracastDeviceListener(OnAuracastDeviceListener listener);
}
