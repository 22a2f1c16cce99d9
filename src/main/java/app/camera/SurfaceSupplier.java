package app.camera;

/** Supplies the surface a camera stream asks for. */
public interface SurfaceSupplier {
    void onSurfaceNeeded(SurfaceRequestInfo request);
}
