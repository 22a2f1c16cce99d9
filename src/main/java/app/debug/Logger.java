/*
 * Forwards debug lines to android.util.Log.d; the private constructor prevents instances.
 */
package app.debug;

import android.util.Log;

/** Debug logging. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
