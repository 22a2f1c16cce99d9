package app.util2;

import java.util.concurrent.Executor;

/** An executor that can also run a task after a delay. */
public interface ScheduledExecutor extends Executor {
    void schedule(Runnable task, long delayMillis);
}
