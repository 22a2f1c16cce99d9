/*
 * Reacts to each finished work item by handing a TaskRunner, built from the stored listeners,
 * processor and database, to the stored executor.
 */
package app.dispatch;

import androidx.work.impl.WorkDatabase;

import app.config.Configuration2;
import app.dispatch2.WorkGenerationalId;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implementation of {@link ExecutionListener} that hands each result to a {@link TaskRunner}.
 */
public final class WorkExecutionListener implements ExecutionListener {

    public final Executor executor;
    public final List listeners;
    public final Configuration2 processor;
    public final WorkDatabase database;

    public WorkExecutionListener(
            Executor executor,
            List listeners,
            Configuration2 processor,
            WorkDatabase database) {
        this.executor = executor;
        this.listeners = listeners;
        this.processor = processor;
        this.database = database;
    }

    /**
     * Does not run the listeners on the calling thread: each call creates a fresh TaskRunner with
     * mode 0 and queues it on the executor, so the notification happens whenever and on whichever
     * thread the executor chooses.
     */
    @Override
    public final void onExecuted(
            WorkGenerationalId workGenerationalId,
            boolean needsReschedule) {
        // Delegate the execution to the executor.
        executor.execute(
                new TaskRunner(
                        listeners,
                        workGenerationalId,
                        processor,
                        database,
                        0));
    }
}
