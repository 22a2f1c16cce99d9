package app.foreground;

import java.util.ArrayList;

/**
 * The app's foreground state for the analytics client: UiTaskRunnable kind 7 runs a moment after
 * the last screen stops and, if still flagged foreground and started, tells the listeners.
 */
public class TrackingState {
    public boolean foreground;
    public boolean started;
    public final ArrayList<TrackingListener> listeners = new ArrayList<>();
}
