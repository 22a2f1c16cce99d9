/*
 * Static wrappers over android.util.Log: b logs at debug, c at warning, y at error with its
 * throwable.
 */
package z2;

import android.util.Log;

/** The camera code's logger. */
public class w_2 {
    public static void b(String tag, String message) { Log.d(tag, message); }

    public static void c(String tag, String message) { Log.w(tag, message); }

    public static void y(String tag, String message, Throwable t) { Log.e(tag, message, t); }
}
