/*
 * Forwards a string lookup to the object Prefs.get returns for the context, passing key and
 * default unchanged.
 */
package dd;

import android.content.Context;

import app.prefs.Prefs;

/** Reads the analytics settings. */
public final class PrefUtil {
    private PrefUtil() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return Prefs.get(context).getString(key, defaultValue);
    }
}
