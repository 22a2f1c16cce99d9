/*
 * Thin static wrappers that pass a tag and a message straight to Android's Log at info or debug
 * level.
 */
package app.util2;

import android.util.Log;

/** Logging of the analytics client. */
public final class MobLog {
    private MobLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
