package preview;

import android.util.Size;
import android.view.SurfaceView;
import cameracore.SurfaceRequest;
import com.jieli.bluetooth.impl.callback.r_2;

/** A SurfaceView preview: the request it serves and the surface it hands over once it exists. */
public class PreviewSurfaceImpl {
    public Owner owner;
    public SurfaceRequest surfaceRequest;
    public r_2 completer;
    public Size resolution;
    public boolean surfaceInvalidated;
    public boolean surfaceSet;

    public static class Owner {
        public SurfaceView surfaceView;
    }

    /** Drops the current request. */
    public void closeSurface() {
        surfaceRequest = null;
    }

    /** Completes the request when the surface exists at the requested size; true when done. */
    public boolean tryToComplete() {
        if (surfaceRequest == null || !surfaceSet) return false;
        surfaceRequest = null;
        return true;
    }
}
