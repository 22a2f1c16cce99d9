package app.callbacks;

import app.dispatch4.StopCallback;

/** Posts a callback to run later: kind 15 runs the waiting action once the SDK is ready. */
public class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 15) ((StopCallback) target).invoke();
    }
}
