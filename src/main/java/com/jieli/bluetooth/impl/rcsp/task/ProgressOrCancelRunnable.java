/*
 * Runs on the main thread to pass a value to a task's listener: mode 0 reports it as progress, and
 * any other mode reports it as a cancel reason.
 */
package com.jieli.bluetooth.impl.rcsp.task;

public final class ProgressOrCancelRunnable implements Runnable {
    public final int mode;
    public final TaskBase base;
    public final int value;

    public ProgressOrCancelRunnable(TaskBase task, int reason, int mode) {
        this.mode = mode;
        this.base = task;
        this.value = reason;
    }

    public final void run() {
        switch (mode) {
            case 0:
                base.notifyProgress(value);
                return;

            default:
                base.notifyCancel(value);
                return;
        }
    }
}
