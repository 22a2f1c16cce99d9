package app.analytics;

import android.content.Context;

/** Keeps the last online config the analytics client received (message 201). */
public final class ConfigHandler {
    public static final ConfigHandler INSTANCE = new ConfigHandler();

    public volatile Object lastConfig;

    public void handle(Context context, int what, Object data) {
        if (what == 201) {
            lastConfig = data;
        }
    }
}
