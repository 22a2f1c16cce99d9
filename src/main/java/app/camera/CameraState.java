package app.camera;

/** The state a camera use case is in (mode 2: open). */
public final class CameraState {
    public int mode;
}
