/*
 * Lets catch-all callback code let ordinary exceptions pass while rethrowing JVM-level errors that
 * must propagate.
 */
package app.bridge;

/** Rethrows errors a callback must never swallow. */
public final class CallUtils {
    private CallUtils() {
    }

    /**
     * Any other Throwable, including null, returns with no effect.
     */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
