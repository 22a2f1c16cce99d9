package app.tasks;

/** A player event bound to the bridge that forwards player events. */
public final class PlayerCallback {
    public final Object bridge;

    public PlayerCallback(Object bridge) {
        this.bridge = bridge;
    }
}
