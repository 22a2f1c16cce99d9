package outline;

import java.util.Arrays;

/** Shared tails of the toString methods: append the last value and the closing character. */
public final class StringBuilderOutline {
    private StringBuilderOutline() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendBytesAndClose(byte[] bytes, StringBuilder builder, char end) {
        return builder.append(Arrays.toString(bytes)).append(end).toString();
    }
}
