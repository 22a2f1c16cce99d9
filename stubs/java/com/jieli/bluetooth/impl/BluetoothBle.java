// Stand-in for the SDK class com.jieli.bluetooth.impl.BluetoothBle: only the members the app calls.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.ble.BleCharacteristic;

public class BluetoothBle {
    public void a(BluetoothDevice p0, BleCharacteristic p1) {}
}
