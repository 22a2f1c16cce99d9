package app.tracking;

/** Stand-in for the analytics SDK's defaults: the client's name. */
public final class TrackingDefaults {
    public static final String NAME = "analytics";

    private TrackingDefaults() {
    }
}
