package app.rtlog;

import android.util.Log;

/** The analytics client's runtime log. */
public final class RtLog {
    private RtLog() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
