package app.device.dispatch;

import android.content.Intent;
import android.os.Handler;

import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceScanActivity;

import app.ui.handlers.DeviceScanHelper;

/**
 * A handler wrapper that sends messages through a DelayedTaskBuilder, or (kind 10) the step after
 * a new earphone connected from the scan screen: its details screen opens and the scan closes.
 */
public final class DelayedTask implements Runnable {
    public final Handler handler;
    public final int kind;
    public final Object owner;

    public DelayedTask(Handler handler) {
        this.handler = handler;
        this.kind = -1;
        this.owner = null;
    }

    public DelayedTask(int kind, Object owner) {
        this.handler = null;
        this.kind = kind;
        this.owner = owner;
    }

    public static DelayedTaskBuilder obtain() {
        return new DelayedTaskBuilder();
    }

    @Override
    public void run() {
        if (kind == 10) {
            DeviceScanActivity activity = ((DeviceScanHelper) owner).activity;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            activity.startActivity(new Intent(activity, DeviceDetailsActivity.class));
            activity.finish();
        }
    }
}
