package app.dispatch4;

/** Holds the capture callback that a posted camera event is delivered to. */
public final class CaptureCallbackHolder {
    public final Object callback;

    public CaptureCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
