package session;

import preview.ListenerRegistry;

/** A camera session and its listener registry. */
public final class CameraSession {
    public final ListenerRegistry registry = new ListenerRegistry();
}
