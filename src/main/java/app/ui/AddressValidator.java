package app.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;

/**
 * Bluetooth address checks and lookups (static), and the font-loading callback that the text
 * appearance helpers extend (instance methods, empty here).
 */
public class AddressValidator {
    public AddressValidator() {
    }

    /** True for a well-formed address such as 00:11:22:AA:BB:CC (upper-case hex). */
    public static boolean isValid(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    public static boolean isValidMac(String mac) {
        return isValid(mac);
    }

    public static boolean isValidAddress(String mac) {
        return isValid(mac);
    }

    /** The device for a valid address, or null (also when there is no Bluetooth adapter). */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && isValid(mac) ? adapter.getRemoteDevice(mac) : null;
    }

    public static BluetoothDevice toDevice(String mac) {
        return getRemoteDevice(mac);
    }

    public static BluetoothDevice getDevice(String mac) {
        return getRemoteDevice(mac);
    }

    public static BluetoothDevice findDevice(String mac) {
        return getRemoteDevice(mac);
    }

    public void onTypefaceLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
    }

    public void onTypefaceFailed(int reason) {
    }
}
