package app.dispatch4;

import android.os.Handler;

import androidx.appcompat.widget.u_2;

import app.util2.ScheduledExecutor;
import app.util2.SerialExecutor;

/** A camera capture session with the executors and handler its callbacks run on. */
public class CaptureSession {
    public final u_2 owner;
    public final SerialExecutor executor;
    public final ScheduledExecutor scheduler;
    public final Handler handler;

    public CaptureSession(u_2 owner, SerialExecutor executor, ScheduledExecutor scheduler, Handler handler) {
        this.owner = owner;
        this.executor = executor;
        this.scheduler = scheduler;
        this.handler = handler;
    }
}
