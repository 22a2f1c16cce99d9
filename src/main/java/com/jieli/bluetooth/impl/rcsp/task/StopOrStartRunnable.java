/*
 * Posted by a task to report its end or start: mode 0 calls notifyStop, and any other mode calls
 * notifyStart, which is why TaskBase passes 1 for start.
 */
package com.jieli.bluetooth.impl.rcsp.task;

public final class StopOrStartRunnable implements Runnable {
    public final int mode;
    public final TaskBase task;

    public StopOrStartRunnable(TaskBase task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    public final void run() {
        switch (mode) {
            case 0:
                task.notifyStop();
                return;

            default:
                task.notifyStart();
                return;
        }
    }
}
