package cameracore;

import android.util.Size;

/** A camera's request for a preview surface of a resolution. */
public class SurfaceRequest {
    public Size resolution;
    public async.ParamHolder cancellationCompleter;
    public boolean declined;

    public void willNotProvideSurface() { declined = true; }
}
