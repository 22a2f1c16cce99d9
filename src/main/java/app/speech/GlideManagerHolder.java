package app.speech;

import com.bumptech.glide.manager.s_2;

public abstract class GlideManagerHolder {
    /** The analytics (report) state: b = reporting on, c = app key, d = context. */
    public static final s_2 networkMonitor = new s_2(11, false);
    public static final s_2 reportState = networkMonitor;
    public static final s_2 instance = networkMonitor;
    public static final s_2 INSTANCE = networkMonitor;
    public static final s_2 manager = networkMonitor;
    /** The login state: b = logged in, c = token, d = user info. */
    public static final s_2 lifecycleMonitor = new s_2(12, false);
    public static final s_2 userState = lifecycleMonitor;
    public static final s_2 loginState = lifecycleMonitor;
}
