package util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.core.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App log: every line goes to Logcat and, once AppContext is set, to a daily file
 * (files/log/yyyy-MM-dd.log) that the log screen lists and feedback uploads.
 * The short names (d/t/log = debug, i/a = info, w = warn, e/b = error) are the same calls.
 */
public final class Logger2 {
    private static final Object LOCK = new Object();

    private Logger2() {
    }

    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }

    /** Logs nothing: the call sites that use it give no message. */
    public static void debug() { }

    public static void d(String tag, String msg) { debug(tag, msg); }

    public static void t(String tag, String msg) { debug(tag, msg); }

    public static void log(String tag, String msg) { debug(tag, msg); }

    public static void logDebug(String tag, String msg) { debug(tag, msg); }

    public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }

    public static void i(String tag, String msg) { info(tag, msg); }

    public static void a(String tag, String msg) { info(tag, msg); }

    public static void logInfo(String tag, String msg) { info(tag, msg); }

    public static void warn(String tag, String msg) { write(Log.WARN, tag, msg, null); }

    public static void w(String tag, String msg) { warn(tag, msg); }

    public static void warning(String msg) { warn("Logger2", msg); }

    public static void warningWithCause(String msg, Throwable cause) { write(Log.WARN, "Logger2", msg, cause); }

    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg, null); }

    public static void e(String tag, String msg) { error(tag, msg); }

    public static void b(String tag, String msg) { error(tag, msg); }

    public static void logError(String tag, String msg) { error(tag, msg); }

    private static void write(int level, String tag, String msg, Throwable cause) {
        Log.println(level, tag, cause == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(cause));
        String dir = getLogDir();
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + "VDIWE".charAt(Math.min(Math.max(level - 2, 0), 4))
                + "/" + tag + ": " + msg + (cause == null ? "" : " " + cause) + "\n";
        synchronized (LOCK) {
            new File(dir).mkdirs();
            try (FileWriter writer = new FileWriter(new File(dir, formatDate(now) + ".log"), true)) {
                writer.write(line);
            } catch (IOException ignored) {
                // the Logcat line is already out
            }
        }
    }

    /** The day a log file belongs to, as its name: yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String getLogDir() {
        Context context = AppContext.context;
        return context == null ? null : new File(context.getFilesDir(), "log").getAbsolutePath();
    }

    /** The log files, newest day first. */
    public static ArrayList<File> getLogFiles() {
        String dir = getLogDir();
        File[] files = dir == null ? null : new File(dir).listFiles(File::isFile);
        ArrayList<File> list = new ArrayList<>();
        if (files != null) {
            list.addAll(Arrays.asList(files));
            list.sort((x, y) -> y.getName().compareTo(x.getName()));
        }
        return list;
    }

    public static List<File> listLogFiles() {
        return getLogFiles();
    }

    /** A readable name for this phone's user when no account name is known: the device name. */
    public static String getUserName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }

    /** The last value of the progression start..end by step (step > 0), as Kotlin's for-loops compute it. */
    public static int progressionLastElement(int start, int end, int step) {
        return start >= end ? end : end - (((end % step + step) % step - (start % step + step) % step) % step + step) % step;
    }
}
