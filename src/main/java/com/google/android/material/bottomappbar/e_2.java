/*
 * Captures the arguments of one stopWork call so it can run later as a Runnable.
 */
package com.google.android.material.bottomappbar;

import app.dispatch.CameraInfo;
import app.dispatch.TaskProcessor;

/** Stops the work that the token started, on the work executor. */
public class e_2 implements Runnable {
    public final TaskProcessor processor;
    public final CameraInfo token;
    public final boolean stopInForeground;
    public final int reason;

    public e_2(TaskProcessor processor, CameraInfo token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        // All three captured values are passed unchanged, with no checks of their own, so null
        // handling is left to stopWork.
        processor.stopWork(token, stopInForeground, reason);
    }
}
