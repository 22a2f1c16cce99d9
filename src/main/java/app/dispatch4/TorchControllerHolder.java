/*
 * Switches one camera's torch through CameraManager and remembers the last requested state; the
 * executor is only held here.
 */
package app.dispatch4;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/** The torch of one camera and the executor its commands run on. */
public final class TorchControllerHolder {
    public final CameraManager cameraManager;
    public final String cameraId;
    public final Executor executor;
    public boolean torchEnabled;

    public TorchControllerHolder(CameraManager cameraManager, String cameraId, Executor executor) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.executor = executor;
    }

    public void enableTorch(boolean enable) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, enable);
        // Set only after setTorchMode returns, so a CameraAccessException leaves torchEnabled at
        // its old value.
        torchEnabled = enable;
    }
}
