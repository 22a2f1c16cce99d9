package support;

/** Shared heads of log lines: text and values joined into a builder the caller continues. */
public final class LogText {
    private LogText() {
    }

    /** prefix + value + suffix, e.g. ("fail, result = ", 3, " length = ") gives "fail, result = 3 length = ". */
    public static StringBuilder formatResult(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** prefix + first + middle + second + suffix. */
    public static StringBuilder formatTriple(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }
}
