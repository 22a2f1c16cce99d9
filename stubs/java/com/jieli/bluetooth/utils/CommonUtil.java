// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.CommonUtil: only the members the app calls.
package com.jieli.bluetooth.utils;

import java.util.Locale;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static String formatInt(int value) {
        return String.format(Locale.ENGLISH, "0x%02X", value);
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static boolean hasType(int[] types, int type) {
        if (types == null) return false;
        for (int t : types) if (t == type) return true;
        return false;
    }
}
