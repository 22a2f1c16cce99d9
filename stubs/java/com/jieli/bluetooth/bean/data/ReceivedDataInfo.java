// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.data.ReceivedDataInfo: only the members the app calls.
package com.jieli.bluetooth.bean.data;

import android.bluetooth.BluetoothDevice;

public class ReceivedDataInfo {
    private final BluetoothDevice device;
    private final byte[] data;

    public ReceivedDataInfo(BluetoothDevice device, byte[] data) {
        this.device = device;
        this.data = data;
    }

    public BluetoothDevice getDevice() { return device; }
    public byte[] getData() { return data; }
}
