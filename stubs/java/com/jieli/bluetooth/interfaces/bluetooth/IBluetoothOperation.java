// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation: only the members the app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/** The link layer under the RCSP controller (what RCSPController.getBtOperation() hands out). */
public interface IBluetoothOperation {
    void registerBluetoothCallback(BluetoothEventCallback callback);

    void unregisterBluetoothCallback(BluetoothEventCallback callback);

    BluetoothGatt getConnectedBluetoothGatt();

    BluetoothGatt getDeviceGatt(BluetoothDevice device);

    boolean isConnectedBLEDevice(BluetoothDevice device);

    int getBleMtu(BluetoothDevice device);
}
