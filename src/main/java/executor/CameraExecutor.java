/*
 * Delegates scheduling to a single-thread executor created with each instance, so its tasks never
 * run at the same time as one another.
 */
package executor;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The camera's scheduling executor. */
public class CameraExecutor {
    public final ScheduledExecutorService scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();

    public Future schedule(Runnable task, long delay, TimeUnit unit) { return scheduler.schedule(task, delay, unit); }
}
