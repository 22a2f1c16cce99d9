package app.foreground;

/** Told when the app goes to the background (TrackingState's listeners). */
public interface TrackingListener {
}
