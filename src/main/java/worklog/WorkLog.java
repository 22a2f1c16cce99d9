package worklog;

/** Log tag of background work. */
public final class WorkLog {
    public static final String TAG = "WM-WorkerWrapper";

    private WorkLog() {
    }
}
