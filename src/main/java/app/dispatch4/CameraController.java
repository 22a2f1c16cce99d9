package app.dispatch4;

import android.hardware.camera2.CameraDevice;

import java.util.HashSet;

/** An opened camera: its state, open count, sessions being closed and the device itself. */
public abstract class CameraController {
    public final HashSet<Object> closingSessions = new HashSet<>();
    public int state;
    public int openCount;
    public CameraDevice cameraDevice;

    /** Whether nothing still needs the camera open. */
    public abstract boolean canClose();
}
