package app.log;

import util.Logger2;

/** Short-named log calls: the app log (Logger2). */
public class LogUtils {
    public static void e(String tag, String msg) { Logger2.error(tag, msg); }

    public static void i(String tag, String msg) { Logger2.info(tag, msg); }
}
