package app.tracking;

/** A value that listeners follow. */
public class TrackedState {
    public Object value;
}
