/*
 * Static Android log helpers under a tag; info and error forward to i and e, so both names log at
 * the same level.
 */
package app.log;

import android.util.Log;

/** Log lines under a tag. */
public final class Logger {

    /**
     * Private constructor: only the static methods are used.
     */
    private Logger() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null msg log as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
