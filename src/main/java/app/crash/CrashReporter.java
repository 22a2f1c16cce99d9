/*
 * Turns the first exception passed to report into one text trace, including its chain of causes,
 * and hands it to the crash uploader. The lock object guards the reported flag, so two threads
 * reporting at the same moment cannot both pass the check. Once the flag is set, later calls do
 * nothing.
 */
package app.crash;

import android.content.Context;

import app.core2.CallbackHost;
import app.core2.AppContextHolder;
import app.report.CrashUploader;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Collects the stack trace of the first reported exception, including its causes,
 * and hands it to the crash uploader.
 */
public abstract class CrashReporter {

    /**
     * Set when the first report begins and never cleared in this class, so it works as a
     * once-per-process latch.
     */
    public static boolean reported = false;
    public static final Object object = new Object();

    public static void report(final Context context, final Throwable throwable) {
        synchronized (object) {
            if (!reported) {
                reported = true;
                String crashString = null;
                try {
                    final Writer result = new StringWriter();
                    final PrintWriter printWriter = new PrintWriter(result);
                    throwable.printStackTrace(printWriter);
                    Throwable cause = throwable.getCause();
                    // Follows getCause links until null, appending each cause's trace after the
                    // top-level one.
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    crashString = result.toString();
                    printWriter.close();
                    result.close();
                } catch (Exception e) {
                    // the trace stays null and is sent as such
                }
                // The upload runs while the lock is held, so a second reporter blocks until send
                // returns and then finds the flag already set.
                CrashUploader.send(context, 32786, (AppContextHolder) CallbackHost.getInstance(context).host, crashString);
            }
        }
    }

}
