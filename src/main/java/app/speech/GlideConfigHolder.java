package app.speech;

import com.bumptech.glide.g_2;

public abstract class GlideConfigHolder {
    /** The voice assistant's command table (also read as registry). */
    public static final g_2 glideConfig = new g_2(2);
    public static final g_2 registry = glideConfig;
}
