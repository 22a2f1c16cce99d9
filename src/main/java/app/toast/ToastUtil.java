/*
 * Shows short toasts from any thread, and keeps the player's play and repeat settings in static
 * fields that playMode() and getRepeatMode() wrap in a new object on each call. show() ignores a
 * null context or text, prefers the application context, and posts to the main looper when called
 * from another thread. The rest forward media-type parsing or format task timings and log lines.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.voice.MediaTypeHolder;
import model.RepeatMode;
import settings.PlayMode;

/** Short toasts, plus the small static helpers kept beside them (media types, play modes, task log lines). */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Logger TASK_LOGGER = Logger.getLogger("TaskRunner");

    /** The music player's current play mode and repeat mode (value 100 = play in order, no loop). */
    public static int playModeValue = 100;
    public static boolean playModeFlag;
    public static int repeatMode = 100;
    public static boolean repeatLoop;

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        // The application context keeps the toast from holding the caller's activity; a context
        // whose getApplicationContext() returns null is used as it is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toasts are created on the main thread here; calls from other threads are posted to the
        // main-looper handler instead of showing directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static MediaTypeHolder getMediaType(String type) {
        return MediaTypeHolder.parse(type);
    }

    public static MediaTypeHolder toMediaType(String type) {
        return MediaTypeHolder.parse(type);
    }

    public static PlayMode playMode() {
        return new PlayMode(playModeValue, playModeFlag);
    }

    public static RepeatMode getRepeatMode() {
        return new RepeatMode(repeatMode, repeatLoop);
    }

    /** A nanosecond span as milliseconds, right-aligned, e.g. "    12 ms". */
    public static String toMillis(long nanos) {
        // Adding half a millisecond in nanoseconds before integer division rounds to the nearest
        // ms: 1,499,999 ns gives 1 ms, 1,500,000 ns gives 2 ms.
        return String.format("%6d ms", (nanos + 500_000L) / 1_000_000L);
    }

    public static void log(Object task, Object queue, String message) {
        // Checking the level first skips building and formatting the message when FINE logging is
        // off.
        if (TASK_LOGGER.isLoggable(Level.FINE)) {
            TASK_LOGGER.fine(queue + " " + String.format("%-22s", message) + ": " + task);
        }
    }
}
