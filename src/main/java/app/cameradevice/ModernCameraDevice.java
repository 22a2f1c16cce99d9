package app.cameradevice;

import android.hardware.camera2.CameraDevice;

/**
 * Takes a camera device and any object, and keeps neither.
 */
public class ModernCameraDevice {
    public ModernCameraDevice(CameraDevice p0, Object p1) {}
}
