// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper: only what the app uses.
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

public class OnBtBleListenerHelper {
    /** Tells one listener that a characteristic changed. */
    public static void a(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, OnBtBleListener listener) {
        listener.onCharacteristicChanged(gatt, characteristic);
    }
}
