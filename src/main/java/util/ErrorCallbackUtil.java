/*
 * Forwards an RCSP action error, with its tag, method, callback and device, to
 * ErrorReporter.reportError unchanged.
 */
package util;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.crash.ErrorReporter;

/** Sends an RCSP error code to an action callback. */
public final class ErrorCallbackUtil {
    private ErrorCallbackUtil() {
    }

    /**
     * All five arguments pass through as given; no checks happen here.
     */
    public static void callbackError(int code, String tag, String method, OnRcspActionCallback<?> callback, BluetoothDevice device) {
        ErrorReporter.reportError(code, tag, method, callback, device);
    }
}
