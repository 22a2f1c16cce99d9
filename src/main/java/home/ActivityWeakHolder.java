package home;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** An AI home screen kept weakly: mode 0 AIHomeActivity, otherwise AIHomeRecordCardActivity. */
public final class ActivityWeakHolder {
    public final int mode;
    private final WeakReference<Activity> reference;

    public ActivityWeakHolder(Activity activity, int mode) {
        this.mode = mode;
        this.reference = new WeakReference<>(activity);
    }

    public Activity get() {
        return reference.get();
    }
}
