package app.analytics;

import android.content.Context;

/** Hands an analytics message to its handler. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void send(Context context, int what, ConfigHandler handler, Object data) {
        handler.handle(context, what, data);
    }
}
