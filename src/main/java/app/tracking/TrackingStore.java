package app.tracking;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's event store: prepare() records the context the client's
 * settings carry (there is no local event store in this build).
 */
public final class TrackingStore {
    private TrackingStore() {
    }

    public static void prepare(Context context) {
        if (context != null && TrackingSettings.INSTANCE.context == null) {
            TrackingSettings.INSTANCE.context = context.getApplicationContext();
        }
    }
}
