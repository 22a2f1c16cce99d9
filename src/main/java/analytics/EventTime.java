package analytics;

/** When an analytics event happened (elapsed realtime in ms). */
public final class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
