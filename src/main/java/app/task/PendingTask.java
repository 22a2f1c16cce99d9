package app.task;

/**
 * An action posted at most once at a time: scheduled is set while a run is posted, release() runs
 * the pending action once (UiTaskRunnable kind 3).
 */
public class PendingTask {
    public boolean scheduled;
    public Runnable action;

    public static void release(PendingTask task) {
        Runnable pending = task.action;
        task.action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
