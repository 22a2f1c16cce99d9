/*
 * Truncates partial seconds and never wraps minutes into hours, so 3,725,000 ms gives "62:05" and
 * 999 ms gives "00:00".
 */
package app.time;

import java.util.Locale;

/** Formats a playback position in milliseconds as mm:ss. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }
}
