/*
 * Turns failures into reports. An RCSP error code becomes a BaseError, which is logged and passed
 * to the action's callback, and a throwable goes to CrashReporter.
 */
package app.crash;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.JL_Log;

/** Reports failures: an RCSP error to the action's callback, or an exception to the crash reporter. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError(int code, String tag, String method, OnRcspActionCallback<?> callback, BluetoothDevice device) {
        // The message is the library's text for the code, taken from ErrorCode.code2Msg.
        BaseError error = new BaseError(code, ErrorCode.code2Msg(code));
        JL_Log.w(tag, method, "device : " + device + ", " + error);
        // The warning is logged even when no callback is given.
        if (callback != null) {
            callback.onError(device, error);
        }
    }

    public static void report(Context context, Throwable throwable) {
        CrashReporter.report(context, throwable);
    }
}
