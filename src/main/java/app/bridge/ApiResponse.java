package app.bridge;

import android.app.Activity;

/** A step run off the main thread (kind 27: hands the pending action back to the screen's thread). */
public class ApiResponse implements Runnable {
    public final int kind;
    public final Object target;
    public final Object action;

    public ApiResponse(int kind, Object target, Object action, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        if (kind == 27) ((Activity) target).runOnUiThread((Runnable) action);
    }
}
