package app.core2;

import android.content.Context;

/** Holds the application context of the analytics client (null until set). */
public final class AppContextHolder {
    public Context context;
}
