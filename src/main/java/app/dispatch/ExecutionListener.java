package app.dispatch;

import app.dispatch2.WorkGenerationalId;

/** Told when a piece of work has run, and whether it must be scheduled again. */
public interface ExecutionListener {
    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
