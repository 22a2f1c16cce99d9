package app.camera;

import android.view.Surface;

/** How a provided surface ended: code 0 used, 1 request cancelled. */
public class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
