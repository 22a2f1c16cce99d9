// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.JL_Log: only the members the app calls.
package com.jieli.bluetooth.utils;

import android.util.Log;

/** SDK logging: tag, method and message, through android.util.Log. */
public final class JL_Log {
    private JL_Log() {
    }

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void i(String tag, String method, String msg) {
        Log.i(tag, method + ": " + msg);
    }

    public static void w(String tag, String method, String msg) {
        Log.w(tag, method + ": " + msg);
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, method + ": " + msg);
    }
}
