package app.report;

import android.content.Context;
import android.util.Log;

import app.core2.AppContextHolder;

/**
 * Stand-in for the analytics/crash service's event queue (no such service is part of this build):
 * events are only logged.
 */
public final class CrashUploader {
    private CrashUploader() {
    }

    /** Whether a send of this event is already queued: events are logged at once, so never. */
    public static boolean shouldSend(int event) {
        return false;
    }

    public static void send(Context context, int event, AppContextHolder client, Object data) {
        Log.i("CrashUploader", "event " + event + (data == null ? "" : ": " + data));
    }

    public static void upload(Context context, int event, AppContextHolder client, Object data) {
        send(context, event, client, data);
    }
}
