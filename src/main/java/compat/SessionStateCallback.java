package compat;

/** Wraps a capture-session state callback (callback). */
public class SessionStateCallback {
    public Object callback;
}
