package app.locale;

import android.content.Context;
import android.os.SystemClock;

import java.util.Locale;

/** The app's language as the screens read it, and a guard against repeated taps. */
public final class LocaleHelper {
    private static long lastTime;

    private LocaleHelper() {
    }

    /** The locale the context's resources are shown in. */
    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static Locale getLocale(Context context) {
        return getAppLocale(context);
    }

    /** The locale the app currently runs in. */
    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    /** True when called again within 500 ms of the previous call that was let through. */
    public static boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < 500) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
