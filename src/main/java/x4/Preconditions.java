/*
 * Null check that throws NullPointerException with the given message, else returns the value
 * unchanged.
 */
package x4;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
