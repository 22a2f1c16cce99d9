package app.tracking;

import android.content.Context;

import app.foreground.TrackingListener;

/**
 * Stand-in for the analytics SDK's background listener (no analytics service is part of this
 * build): it keeps the application context the exit send uses.
 */
public class TrackingSink implements TrackingListener {
    public static Context appContext;
}
