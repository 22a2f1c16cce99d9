/*
 * Listens for camera frames on a SurfaceTexture while holding a Renderer, the acquired output
 * surfaces, an executor, a Handler and a frame count; SurfaceConfigHelper adds to surfaceMap and
 * TextureCallback lowers frameCount.
 */
package render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import app.util2.SerialExecutor;

/** Feeds camera frames through a renderer into the output surfaces it has acquired. */
public final class SurfaceTryAcquirer implements SurfaceTexture.OnFrameAvailableListener {
    public final Renderer renderer = new Renderer();
    public final Map<SurfaceEntry, Surface> surfaceMap = new HashMap<>();
    public final SerialExecutor config;
    public final Handler listenerThread;
    public int frameCount;

    public SurfaceTryAcquirer(SerialExecutor config, Handler listenerThread) {
        this.config = config;
        this.listenerThread = listenerThread;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Latches the newest frame into the texture, so it must run on the thread that owns the
        // texture's GL context.
        surfaceTexture.updateTexImage();
    }
}
