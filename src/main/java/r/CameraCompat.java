/*
 * A static helper that closes a camera2 CameraDevice; its private constructor keeps the class from
 * being instantiated.
 */
package r;

import android.hardware.camera2.CameraDevice;

/** Camera device helpers. */
public final class CameraCompat {
    private CameraCompat() {
    }

    public static void close(CameraDevice device) {
        device.close();
    }
}
