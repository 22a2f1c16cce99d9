// Stand-in for the Jieli RCSP SDK class com.jieli.bluetooth.impl.BluetoothOperationImpl: only the members the app calls.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothOperationImpl {
    /** Result of the last BLE write per device address. */
    public static final Map<String, Boolean> lastWriteResults = new ConcurrentHashMap<>();

    /** Takes the result of a BLE write to a characteristic of device. */
    public static void a(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean result, byte[] data) {
        if (device != null) {
            lastWriteResults.put(device.getAddress(), result);
        }
    }
}
