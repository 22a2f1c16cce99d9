package app.format;

import util.Logger2;

import java.util.Iterator;

/**
 * Small string builders for file names, paths and keys, plus the failure-log and iterator helpers
 * merged beside them.
 */
public final class FileNames {
    private static final String[] WORK_STATES = {"ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED"};

    private FileNames() {
    }

    public static String concat(Object first, String second) {
        return first + second;
    }

    /** sb + separator + name, e.g. a cache dir, File.separator and a file name. */
    public static String concat(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }

    public static String join(Object first, String separator, String name) {
        return first + separator + name;
    }

    public static String resolve(String dir, String name) {
        return dir + name;
    }

    public static String buildKey(String mac, String key) {
        return mac + key;
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** Logs "prefix + message of t" as an error under tag. */
    public static void logFailure(Throwable t, StringBuilder prefix, String tag) {
        Logger2.error(tag, prefix.append(t == null ? null : t.getMessage()).toString());
    }

    public static void logError(Throwable t, StringBuilder prefix, String tag) { logFailure(t, prefix, tag); }

    public static void logThrowable(Throwable t, StringBuilder prefix, String tag) { logFailure(t, prefix, tag); }

    /** The name of a work state numbered 1..6 (0 = none). */
    public static String stateName(int state) {
        return state >= 1 && state <= WORK_STATES.length ? WORK_STATES[state - 1] : "null";
    }

    /** For a loop whose elements no code can handle: the error to throw for the next element. */
    public static RuntimeException failNext(Iterator<?> iterator) {
        return unexpectedElement(iterator);
    }

    public static RuntimeException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("unexpected element: " + iterator.next());
    }
}
