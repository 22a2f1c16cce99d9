package cb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** File names for new media. */
public final class a_2 {
    private a_2() {
    }

    /** prefix followed by the current date and time, e.g. IMG_20240101_120000123. */
    public static String c(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
