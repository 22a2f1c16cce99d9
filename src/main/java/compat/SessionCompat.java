package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Capture-session callback helpers. */
public class SessionCompat {
    /** Forwards surface-prepared to the wrapped state callback. */
    public static void onSurfacePrepared(Object callback, CameraCaptureSession session, Surface surface) {
        ((CameraCaptureSession.StateCallback) callback).onSurfacePrepared(session, surface);
    }
}
