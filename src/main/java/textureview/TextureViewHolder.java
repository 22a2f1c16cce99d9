package textureview;

import android.view.Surface;

import async.ParamHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** The TextureView preview: the pending surface request and the completer of the next-frame wait. */
public class TextureViewHolder {
    /** Takes the surface the preview draws into. */
    public interface SurfaceRequest {
        void provideSurface(Surface surface, Executor executor, SurfaceResultCallback callback);
    }

    public SurfaceRequest surfaceRequest;
    public final AtomicReference<ParamHolder> nextFrameCompleter = new AtomicReference<>();
}
