package app.media;

import android.os.Build;

/** The platform the player runs on. */
public class PlatformInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
