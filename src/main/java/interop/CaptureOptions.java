package interop;

import android.hardware.camera2.CaptureRequest;
import cameraimpl.OptionsBundle;

/** Capture request options of a kind. */
public class CaptureOptions {
    public final int kind;
    public final OptionsBundle options;

    public CaptureOptions(int kind, OptionsBundle options) {
        this.kind = kind;
        this.options = options;
    }

    /** The option key of a capture request key: its name. */
    public static String createKey(CaptureRequest.Key key) { return "camera2.captureRequest.option." + key.getName(); }
}
