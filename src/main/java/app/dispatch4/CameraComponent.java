package app.dispatch4;

/** A camera component that event routing is set up for. */
public final class CameraComponent {
}
