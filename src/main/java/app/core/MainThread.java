package app.core;

import android.os.Handler;
import android.os.Looper;

import eventbus.DelegatingCallback;

/** The app's main-thread poster: one Handler on the main looper, reached under several names. */
public final class MainThread extends Handler {

    public static final MainThread INSTANCE = new MainThread();
    public static final MainThread instance = INSTANCE;
    public static final MainThread handler = INSTANCE;

    /** The same Handler in its callback form (postCallback / removeCallback), so posts and removals meet. */
    public static final DelegatingCallback mainHandler = new DelegatingCallback(0, INSTANCE);
    public static final DelegatingCallback poster = mainHandler;

    private MainThread() {
        super(Looper.getMainLooper());
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void postCallback(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void removeCallback(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
