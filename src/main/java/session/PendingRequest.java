package session;

/** A target (capture session or request) with what its calls run through (executor or extra state). */
public class PendingRequest {
    public final Object target;
    public final Object extra;

    public PendingRequest(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }
}
