package common;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A request for a surface of a given resolution, answered with provideSurface. */
public final class SizeRequest {
    public final Size resolution;
    public Surface surface;
    public Runnable releaseCallback;

    public SizeRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Runnable releaseCallback) {
        this.surface = surface;
        this.releaseCallback = releaseCallback;
    }
}
