package app.camera;

/** A camera capture session being prepared. */
public class SessionHolder {
}
