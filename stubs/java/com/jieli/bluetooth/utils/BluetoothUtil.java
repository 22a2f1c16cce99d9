// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.BluetoothUtil: only the members the app calls.
package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothDevice;

public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }
}
