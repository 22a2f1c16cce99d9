/*
 * Passes an RCSP error code, together with the tag, method name, callback and device, straight to
 * ErrorReporter.reportError.
 */
package common;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.crash.ErrorReporter;

/** Sends an RCSP error code to an action callback. */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    public static void notifyError(int code, String tag, String method, OnRcspActionCallback<?> callback, BluetoothDevice device) {
        ErrorReporter.reportError(code, tag, method, callback, device);
    }
}
