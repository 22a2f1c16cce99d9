package app.speech;

import com.bumptech.glide.manager.s_2;

public abstract class GlideManagerHolder {
    public static final s_2 networkMonitor = new s_2(11, false);
    public static final s_2 lifecycleMonitor = new s_2(12, false);
}
