package app.camerastate;

/** Told the new state. */
public interface StateListener {
    void onStateChanged(int state);
}
