/*
 * Executor that queues tasks behind a single delegate. execute wraps each runnable, stores it in a
 * shared deque, and submits one shared drainTask to the delegate. A single int state, guarded by
 * the queue lock, decides whether new work is only queued or also triggers a submission. When the
 * delegate rejects the submission, the wrapper is taken back out of the queue and the exception is
 * swallowed or rethrown.
 */
package app.util2;

import app.media.DismissRunnable;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {

    /**
     * Holds pending work and also serves as the lock for state and runCount.
     */
    public final ArrayDeque queue;

    public int state = RUNNING;

    private static final int RUNNING = 1;
    private static final int QUEUING = 2;
    private static final int PAUSED = 3;
    private static final int STOPPING = 4;

    public long runCount = 0;

    public final Executor delegate;

    public final DismissRunnable drainTask = new DismissRunnable(10 , this);

    public SerialExecutor(Executor executor) {
        queue = new ArrayDeque();
        delegate = Objects.requireNonNull(executor);
    }

    @Override
    public final void execute(Runnable runnable) {
        long $clearMask;
        DeviceScanModel task;
        Objects.requireNonNull(runnable);
        synchronized(queue) {
            // In the paused or stopping states the raw runnable is queued without wrapping, and no
            // drain submission happens.
            if(state == STOPPING || state == PAUSED) {
                queue.add(runnable);
                return;
            }
            // Keeps a snapshot of runCount so a later check can tell whether the counter moved
            // during the submission.
            $clearMask = runCount;
            task = new DeviceScanModel(runnable , 0);
            queue.add(task);
            state = QUEUING;
        }
        try {
            delegate.execute(drainTask);
        }
        catch(RuntimeException | Error t) {
            boolean wasCancelled;
            synchronized(queue) {
                // The task counts as withdrawn only if the state was running or queuing and the
                // wrapper was still in the deque.
                wasCancelled = state == RUNNING || state == QUEUING;
                wasCancelled = wasCancelled && queue.removeLastOccurrence(task);
                // 被拒绝且任务已在执行中时忽略异常
                if(!(t instanceof RejectedExecutionException) || wasCancelled) {
                    throw t;
                }
            }
            return;
        }

        if(state == QUEUING) {
            synchronized(queue) {
                // The switch to the paused state happens only if runCount still matches the
                // snapshot and the state is still queuing.
                if(runCount == $clearMask && state == QUEUING) {
                    state = PAUSED;
                }
            }
        }
    }
}
