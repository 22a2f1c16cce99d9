package app.camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * A camera stream's request for a surface of the given resolution. The supplier answers with
 * supplySurface; when the stream is done with the surface, onDone runs on executor.
 */
public final class SurfaceRequestInfo {
    public final Size resolution;
    public Surface surface;
    private Executor executor;
    private Runnable onDone;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }

    public void supplySurface(Surface surface, Executor executor, Runnable onDone) {
        this.surface = surface;
        this.executor = executor;
        this.onDone = onDone;
    }

    /** Called by the stream when it no longer uses the surface. */
    public void release() {
        if (onDone != null) {
            executor.execute(onDone);
        }
    }
}
