package analytics;

/** An analytics event: kind alone, or the time and error it reports. */
public final class AnalyticsEventLambda {
    public final int kind;
    public final EventTime eventTime;
    public final Exception error;

    public AnalyticsEventLambda(int kind) {
        this.kind = kind;
        this.eventTime = null;
        this.error = null;
    }

    public AnalyticsEventLambda(EventTime eventTime, Exception error) {
        this.kind = -1;
        this.eventTime = eventTime;
        this.error = error;
    }
}
