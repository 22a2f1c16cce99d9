// Stand-in for the Jieli SDK interface com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener: only what the app uses.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface OnBtBleListener {
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
