package app.actions;

import android.app.Activity;

import app.callback.CallbackAdapter;
import app.events.EventRouter;

/**
 * An action a screen runs after a step: kind 28 closes the screen (after a successful password
 * change; as a dialog's confirm it is EventRouter's default, which closes the password screen);
 * kind 21 continues image understanding once the licence check has passed (hook).
 */
public class PendingAction extends EventRouter implements Runnable {
    public final CallbackAdapter adapter;

    public PendingAction(int kind, CallbackAdapter adapter) {
        super(kind, adapter);
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (kind == 28) ((Activity) adapter.target).finish();
    }
}
