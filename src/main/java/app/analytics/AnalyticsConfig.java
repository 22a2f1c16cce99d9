package app.analytics;

/** Analytics settings: the distribution channel reported with events. */
public final class AnalyticsConfig {
    public static String channel;

    private AnalyticsConfig() {
    }
}
