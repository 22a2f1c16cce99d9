package app.dispatch4;

import android.app.Activity;

import app.ui.handlers2.SuccessCallback2;

/** Work run once the AI SDK is ready: kind 13 reports success on the screen's main thread. */
public final class TaggedRunnable implements Runnable {
    public final Object activity;
    public final int kind;
    public final Object payload;

    public TaggedRunnable(Object activity, int kind, Object payload) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        SuccessCallback2 callback = (SuccessCallback2) payload;
        if (callback != null) {
            ((Activity) activity).runOnUiThread(callback::onSuccess);
        }
    }
}
