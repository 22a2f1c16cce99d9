/*
 * Static pass-throughs from four level-named methods to the matching Logger2 level, each given a
 * tag and message.
 */
package app.logging;

import util.Logger2;

/** The camera/UI code's log: the app log (Logger2). */
public class LogUtil {
    public static void error(String tag, String msg) { Logger2.error(tag, msg); }

    public static void warn(String tag, String msg) { Logger2.warn(tag, msg); }

    public static void info(String tag, String msg) { Logger2.info(tag, msg); }

    public static void debug(String tag, String msg) { Logger2.debug(tag, msg); }
}
