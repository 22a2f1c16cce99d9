package app.view;

/** Thrown by the app's byte transports (ViewUtils) when the other side closes before a read is done. */
public final class DelayedTask extends Exception {
    public DelayedTask(String message) {
        super(message);
    }
}
