package app.analytics;

/** When and where a player event happened: the time it was created. */
public class EventContext {
    public final long realtimeMs = android.os.SystemClock.elapsedRealtime();
}
