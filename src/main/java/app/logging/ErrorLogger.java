package app.logging;

import app.format.FileNames;

/** Logs a failure as "prefix + its message" under a tag. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable t, StringBuilder prefix, String tag) {
        FileNames.logFailure(t, prefix, tag);
    }

    public static void logError(Throwable t, StringBuilder prefix, String tag) {
        FileNames.logFailure(t, prefix, tag);
    }
}
