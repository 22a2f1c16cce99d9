package app.speech;

import com.bumptech.glide.g_2;

public abstract class GlideConfigHolder {
    public static final g_2 glideConfig = new g_2(2);
}
