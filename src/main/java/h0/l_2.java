package h0;

import android.app.Activity;
import app.dispatch2.TaskDispatcher2;

/**
 * Delayed screen steps: kind 17 closes the feedback screen once the success popup has shown;
 * kind 21 closes the user screen after the sign-out popup.
 */
public class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object screen = ((TaskDispatcher2) target).target;
        if (screen instanceof Activity && !((Activity) screen).isFinishing()) ((Activity) screen).finish();
    }
}
