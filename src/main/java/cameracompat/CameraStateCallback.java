package cameracompat;

import android.hardware.camera2.CameraDevice;
import java.util.concurrent.Executor;

/** Forwards the camera device state callbacks to the wrapped callback on the given executor. */
public class CameraStateCallback extends CameraDevice.StateCallback {
    public final Executor executor;
    public final CameraDevice.StateCallback callback;

    public CameraStateCallback(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) { executor.execute(() -> callback.onOpened(camera)); }

    @Override
    public void onClosed(CameraDevice camera) { executor.execute(() -> callback.onClosed(camera)); }

    @Override
    public void onDisconnected(CameraDevice camera) { executor.execute(() -> callback.onDisconnected(camera)); }

    @Override
    public void onError(CameraDevice camera, int error) { executor.execute(() -> callback.onError(camera, error)); }
}
