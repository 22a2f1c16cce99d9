package c7;

import android.os.Build;

/** The media player's utilities: a is the device's SDK level. */
public final class e0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
