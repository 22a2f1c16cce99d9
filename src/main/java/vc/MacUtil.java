/*
 * Validates Bluetooth MAC strings and turns valid ones into BluetoothDevice objects from the
 * default adapter.
 */
package vc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** Bluetooth MAC address helpers. */
public final class MacUtil {
    private MacUtil() {
    }

    public static boolean isValidMac(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    public static BluetoothDevice toBluetoothDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null when there is no adapter or the address fails isValidMac.
        return adapter == null || !isValidMac(mac) ? null : adapter.getRemoteDevice(mac);
    }
}
