package app.camera;

/** A camera state change. */
public class StateEvent {
    public SessionState state;
}
