/*
 * Static guards that throw an unchecked exception when a condition is false; checkIndex also
 * returns the index it accepted.
 */
package app.device.dispatch;

/** Argument and state checks that throw at once. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) throw new IllegalStateException(message);
    }

    public static int checkIndex(int index, int size) {
        // The valid range is 0 to size - 1, so size 0 rejects every index.
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return index;
    }
}
