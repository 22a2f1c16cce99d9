/*
 * A single shared logger that forwards debug messages to Log.d under the caller's tag.
 */
package platform;

import android.util.Log;

/** The work scheduler's logger. */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() { return INSTANCE; }

    public void debug(String tag, String message) { Log.d(tag, message); }
}
