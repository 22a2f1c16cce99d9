package app.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and duration texts. */
public class TimeFormat {
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** A duration in milliseconds as mm:ss (hh:mm:ss from an hour). */
    public static String formatDuration(long millis) {
        long s = millis / 1000;
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
