package app.tracking;

import app.core2.AppContextHolder;

/** Stand-in for the analytics SDK's client settings, handed with each event to CrashUploader. */
public final class TrackingSettings {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private TrackingSettings() {
    }
}
