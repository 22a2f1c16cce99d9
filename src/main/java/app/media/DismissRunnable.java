/*
 * Kind 15 dismisses a LoadingDialog if it is still added; any other kind drains a SerialExecutor.
 * The drain claims the executor under the queue lock (state WORKING, runCount up), then runs
 * polled tasks outside the lock until the queue is empty and sets IDLE.
 */
package app.media;

import app.util2.SerialExecutor;
import app.voiceassistant.LoadingDialog;
import util.Logger2;

/**
 * Kind 15: a loading dialog's timeout closes it. Kind 10: the worker of a SerialExecutor, which
 * runs the queued tasks one after another until the queue is empty.
 */
public final class DismissRunnable implements Runnable {

    /** SerialExecutor states: 1 idle, 4 a worker is running. */
    private static final int IDLE = 1;
    private static final int WORKING = 4;

    public final int kind;
    public final Object target;

    public DismissRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 15) {
            LoadingDialog dialog = (LoadingDialog) target;
            // Skips a dialog that is no longer added to its fragment manager.
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
            return;
        }
        SerialExecutor executor = (SerialExecutor) target;
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.queue) {
                    if (!started) {
                        // Another worker already owns the queue and loops until it is empty, so it
                        // will run this task too; this one leaves.
                        if (executor.state == WORKING) {
                            return;
                        }
                        executor.runCount++;
                        executor.state = WORKING;
                        started = true;
                    }
                    task = (Runnable) executor.queue.poll();
                    if (task == null) {
                        executor.state = IDLE;
                        return;
                    }
                }
                // Thread.interrupted clears a task's interrupt so it does not carry into the next
                // task; the flag is restored in finally.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // A failing task is only logged, so the tasks after it still run.
                    Logger2.error("SerialExecutor", "task failed " + e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
