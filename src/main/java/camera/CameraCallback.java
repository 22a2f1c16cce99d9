package camera;

/** A listener token registered with a camera session. */
public final class CameraCallback {
}
