/*
 * Contract for placing WorkSpec batches, cancelling by id, and reporting busy state.
 */
package app.dispatch;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {

    void schedule(WorkSpec... workSpecs);

    void cancel(String id);

    boolean isBusy();
}
