package app.dispatch4;

import android.hardware.camera2.TotalCaptureResult;

/** A step waiting for a capture result: matches tells whether the result is the awaited one. */
public interface Scheduler {
    boolean matches(TotalCaptureResult result);
}
