package app.device;

import android.bluetooth.BluetoothAdapter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Earphone address checks and names, and the password digest sent to the backend. */
public final class EarphoneUtil {

    private EarphoneUtil() {
    }

    /** True for a valid Bluetooth MAC address such as "00:11:22:AA:BB:CC". */
    public static boolean isValidMac(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase());
    }

    public static boolean isEarphone(String address) {
        return isValidMac(address);
    }

    public static boolean isSupportedDevice(String address) {
        return isValidMac(address);
    }

    public static boolean hasEarphone(String address) {
        return isValidMac(address);
    }

    /** The Bluetooth name of the device with this address, or the address itself when it has none. */
    public static String format(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && isValidMac(address)) {
            try {
                String name = adapter.getRemoteDevice(address.toUpperCase()).getName();
                if (name != null && !name.isEmpty()) {
                    return name;
                }
            } catch (SecurityException e) {
                // no BLUETOOTH_CONNECT permission: the name cannot be read
            }
        }
        return address;
    }

    public static String formatMac(String address) {
        return format(address);
    }

    public static String formatDeviceId(String address) {
        return format(address);
    }

    public static String formatAccount(String address) {
        return format(address);
    }

    /** MD5 of the text as 32 lowercase hex digits. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return encode(text);
    }

    public static Callable<Object> toCallable(Runnable runnable) {
        return Executors.callable(runnable);
    }
}
