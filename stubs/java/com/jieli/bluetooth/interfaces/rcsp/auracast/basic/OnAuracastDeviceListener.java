// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.basic.OnAuracastDeviceListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.basic;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;

public interface OnAuracastDeviceListener {
    void onDeviceStateChange(BluetoothDevice device, int[] types, DeviceStateData state);
}
