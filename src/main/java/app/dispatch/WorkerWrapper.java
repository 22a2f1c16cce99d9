package app.dispatch;

import androidx.work.impl.model.WorkSpec;

/** A running piece of work and its spec. */
public class WorkerWrapper {
    public WorkSpec workSpec;
}
