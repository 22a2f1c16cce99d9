// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.bluetooth.IBluetoothProxy: only the members the app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothProxy {
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);
}
