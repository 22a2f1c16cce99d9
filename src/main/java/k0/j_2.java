package k0;

import app.camera.PreviewView;

/** A preview implementation inside a preview view. */
public class j_2 implements streams.Lock {
    public final PreviewView owner;
    public final Object transform;
    public x.f1_2 request;
    public Object onSurfaceNotInUse;

    public j_2(PreviewView owner, Object transform) {
        this.owner = owner;
        this.transform = transform;
    }

    /** Takes the surface request; listener hears when the surface is no longer used. */
    public void e(x.f1_2 request, Object listener) {
        this.request = request;
        this.onSurfaceNotInUse = listener;
    }
}
