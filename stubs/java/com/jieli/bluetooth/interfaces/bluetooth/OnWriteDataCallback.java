// Stand-in for the Jieli RCSP SDK interface com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback: told the result of a BLE write.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean result, byte[] data);
}
