package app.cameradevice;

import android.hardware.camera2.CameraDevice;

/**
 * Takes a camera device and a CameraHandler, and keeps neither.
 */
public class LegacyCameraDevice {
    public LegacyCameraDevice(CameraDevice p0, CameraHandler p1) {}
}
