package app.media;

/** A state value guarded by lock. */
public class StateHolder {
    public final Object lock = new Object();
    public int state;
}
