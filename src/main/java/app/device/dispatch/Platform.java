package app.device.dispatch;

import android.os.Build;

/** The Android API level the app runs on. */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;

    private Platform() {
    }
}
