package app.debug;

import util.Logger2;

/** Debug lines of the app log (util.Logger2) under the name some callers use. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
