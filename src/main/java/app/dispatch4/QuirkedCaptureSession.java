package app.dispatch4;

import android.os.Handler;

import androidx.appcompat.widget.u_2;

import app.interceptor.HttpClient;
import app.util2.ScheduledExecutor;
import app.util2.SerialExecutor;

/** A capture session that also keeps the camera and device quirk sets it works around. */
public final class QuirkedCaptureSession extends CaptureSession {
    public final HttpClient cameraQuirks;
    public final HttpClient deviceQuirks;

    public QuirkedCaptureSession(Handler handler, u_2 owner, ScheduledExecutor scheduler, SerialExecutor executor,
                                 HttpClient cameraQuirks, HttpClient deviceQuirks) {
        super(owner, executor, scheduler, handler);
        this.cameraQuirks = cameraQuirks;
        this.deviceQuirks = deviceQuirks;
    }
}
