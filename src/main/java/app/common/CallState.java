package app.common;

/** The stages of an AI voice call, in the order the screens switch on (ordinal 5 ends the call). */
public enum CallState {
    IDLE,
    CONNECTING,
    RUNNING,
    SPEAKING,
    PAUSED,
    STOPPED
}
