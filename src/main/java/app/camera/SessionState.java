package app.camera;

/**
 * The seven lifecycle states of a camera capture session.
 */
public enum SessionState {
    CLOSED, CLOSING, OPEN, OPENING, PENDING_OPEN, RELEASED, RELEASING;
}
