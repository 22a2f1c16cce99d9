package camera;

import android.hardware.camera2.CameraDevice;

/** Holds the camera state callback that a posted camera error is delivered to. */
public final class CameraStateHandler {
    public final CameraDevice.StateCallback callback;

    public CameraStateHandler(CameraDevice.StateCallback callback) {
        this.callback = callback;
    }
}
