package logging;

import util.Logger2;

/** Small log-line builders over the app log. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    /** Logs prefix + the error's message as an error under tag. */
    public static void logError(Throwable error, StringBuilder prefix, String tag) {
        prefix.append(error == null ? null : error.getMessage());
        Logger2.error(tag, prefix.toString());
    }

    /** Logs "method: prefix ret" under tag. */
    public static void logResult(String prefix, String tag, int ret, String method) {
        Logger2.info(tag, method + ": " + prefix + ret);
    }
}
