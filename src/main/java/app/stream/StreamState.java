package app.stream;

/** The preview stream's state. */
public enum StreamState {
    IDLE, STREAMING
}
