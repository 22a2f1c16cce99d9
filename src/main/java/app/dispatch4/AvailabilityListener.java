package app.dispatch4;

import android.hardware.camera2.CameraManager;

/** A camera availability listener as the app registers it. */
public class AvailabilityListener extends CameraManager.AvailabilityCallback {
}
