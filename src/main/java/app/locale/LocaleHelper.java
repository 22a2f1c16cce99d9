package app.locale;

import android.content.Context;
import android.os.SystemClock;

import java.util.Locale;

/** The app's language as the screens read it, a guard against repeated taps, and image saving. */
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

    /** The locale the app currently runs in: the language chosen in the Me tab, or the system's. */
    public static Locale getCurrentLocale() {
        return com.bumptech.glide.d_2.l();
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

    /** Saves the image as a JPEG named name under files/images and returns its path. */
    public static String saveBitmap(String name, android.graphics.Bitmap bitmap, Context context) throws java.io.IOException {
        java.io.File dir = new java.io.File(context.getFilesDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        java.io.File file = new java.io.File(dir, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
