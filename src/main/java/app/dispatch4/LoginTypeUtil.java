package app.dispatch4;

/**
 * R8-merged static helpers. Enums the compiler turned into ints hold ordinal + 1 (0 is null); the
 * ordinal helpers turn such a value back into the ordinal the switches use. The string helpers
 * build the messages their callers log.
 */
public final class LoginTypeUtil {
    private LoginTypeUtil() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int toIndex(int value) {
        return value - 1;
    }

    public static int toOrdinal(int value) {
        return value - 1;
    }

    public static int getTypeOf(int value) {
        return value - 1;
    }

    public static int getLoginType(int value) {
        return value - 1;
    }

    public static int getMapType(int value) {
        return value - 1;
    }

    /** The state is an unboxed enum value held as an Integer. */
    public static int indexOf(Object state) {
        return ((Integer) state) - 1;
    }

    public static String nameOf(Object state) {
        return String.valueOf(state);
    }

    public static String wrap(String value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static String appendInt(StringBuilder sb, int value, String suffix) {
        sb.append(value).append(suffix);
        return sb.toString();
    }
}
