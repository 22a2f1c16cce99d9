package app.dispatch;

import android.hardware.camera2.CameraManager;
import java.util.concurrent.Executor;

/**
 * Forwards camera availability to the wrapped callback on the given executor until it is
 * cancelled. result holds the outcome a waiting future reads.
 */
public class CallbackTask extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public boolean cancelled;
    public Result result = new Result();
    public final Executor executor;
    public final CameraManager.AvailabilityCallback callback;

    public static class Result {
        public Object value;
    }

    public CallbackTask(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!cancelled) executor.execute(() -> callback.onCameraAvailable(cameraId));
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!cancelled) executor.execute(() -> callback.onCameraUnavailable(cameraId));
        }
    }
}
