package a0;

import android.content.Context;

/** Holds the application context for the camera code. */
public class f_2 {
    public static Context context;

    public static void n(Context c) {
        context = c.getApplicationContext();
    }
}
