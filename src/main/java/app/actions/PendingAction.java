package app.actions;

import android.app.Activity;
import app.callback.CallbackAdapter;

/**
 * An action a screen runs after a step: kind 28 closes the screen (after a successful password
 * change); kind 21 continues image understanding once the licence check has passed (hook).
 */
public class PendingAction implements Runnable {
    public final int kind;
    public final CallbackAdapter adapter;

    public PendingAction(int kind, CallbackAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (kind == 28) ((Activity) adapter.target).finish();
    }
}
