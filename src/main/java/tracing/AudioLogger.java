package tracing;

import android.util.Log;

/** Logging for the audio playback code. */
public final class AudioLogger {
    private AudioLogger() {
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
