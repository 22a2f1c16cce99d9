package app.graphics;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Releases a supplied surface and its texture once the stream is done with them. */
public final class SurfaceCleanup implements Runnable {
    public final Surface surface;
    public final int kind;
    public final SurfaceTexture texture;

    public SurfaceCleanup(Surface surface, int kind, SurfaceTexture texture) {
        this.surface = surface;
        this.kind = kind;
        this.texture = texture;
    }

    @Override
    public void run() {
        surface.release();
        texture.release();
    }
}
