package jd;

import android.os.Build;

/** Request helpers of the analytics client. */
public final class Codec {
    private Codec() {
    }

    /** Stored domains are taken as they are: this build decodes nothing. */
    public static String decode(String value) {
        return value;
    }

    public static String userAgent() {
        return "Android/" + Build.VERSION.RELEASE + " " + Build.MODEL;
    }
}
