/*
 * Throws IllegalStateException carrying the given message whenever the checked state is false.
 */
package app.common;

/** Precondition checks. */
public class AppChecks {
    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
