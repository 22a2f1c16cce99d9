package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the usage-analytics service (event name plus attributes). No analytics backend is
 * part of the app: each event is written to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void onEvent(Context context, String event, Map<String, ?> attributes) {
        Log.i(TAG, event + " " + attributes);
    }

    public static void trackEvent(Context context, String event, Map<String, ?> attributes) {
        onEvent(context, event, attributes);
    }

    public static void logEvent(Context context, String event, Map<String, ?> attributes) {
        onEvent(context, event, attributes);
    }

    public static void track(Context context, String event, Map<String, ?> attributes) {
        onEvent(context, event, attributes);
    }

    public static void report(Context context, String event, Map<String, ?> attributes) {
        onEvent(context, event, attributes);
    }
}
