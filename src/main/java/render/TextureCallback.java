package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Releases the input texture and surface once the camera no longer uses them. */
public final class TextureCallback implements Runnable {
    public final SurfaceTryAcquirer owner;
    public final SurfaceTexture texture;
    public final Surface surface;

    public TextureCallback(SurfaceTryAcquirer owner, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        owner.frameCount--;
    }
}
