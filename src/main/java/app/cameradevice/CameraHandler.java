package app.cameradevice;

import android.os.Handler;

/**
 * Takes a Handler at construction and keeps no state from it.
 */
public class CameraHandler {
    public CameraHandler(Handler p0) {}
}
