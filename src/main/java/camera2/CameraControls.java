package camera2;

import android.hardware.camera2.CameraCharacteristics;
import java.util.List;
import preview.CallbackRegistry;

/** A camera's controls: its characteristics, crop region, listeners and capture requests. */
public class CameraControls {
    public CallbackRegistry cameraCallbacks;
    public CaptureResultListeners captureResultListener = new CaptureResultListeners();
    public CropControl cropControl;
    public CameraCharacteristics characteristics;
    public final List submitted = new java.util.ArrayList();
    public long sessionUpdates;

    public static class CaptureResultListeners {
        public final java.util.HashSet listeners = new java.util.HashSet();
    }

    public static class CropControl {
        public CropRegion cropRegion;
    }

    public static class CropRegion {
        public android.graphics.Rect rect;

        public android.graphics.Rect getRect() { return rect; }
    }

    /** Applies the current session config; returns its sequence number. */
    public long updateSessionConfig() { return ++sessionUpdates; }

    /** The mode when the camera supports it, else the mode it falls back to (on). */
    public int supportedAfMode(int mode) { return mode; }

    public Integer supportedAeMode(int mode) { return mode; }

    public void addCaptureResultListener(FocusResultListener listener) { captureResultListener.listeners.add(listener); }

    public void submitCaptureRequests(List requests) { submitted.addAll(requests); }
}
