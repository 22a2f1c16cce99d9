// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.callback.CbBasicHelper: only the members the app calls.
package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps listeners of one type and calls them on the handler's thread (the main thread by default). */
public class CbBasicHelper<T> {
    public interface ICallbackHandler<T> {
        void onCallback(T callback);
    }

    private final Handler handler;
    private final List<T> callbacks = new CopyOnWriteArrayList<>();

    public CbBasicHelper() {
        this(new Handler(Looper.getMainLooper()));
    }

    public CbBasicHelper(Handler handler) {
        this.handler = handler;
    }

    public boolean addCallback(T callback) {
        return callback != null && !callbacks.contains(callback) && callbacks.add(callback);
    }

    public boolean removeCallback(T callback) {
        return callbacks.remove(callback);
    }

    public void release() {
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void postCbEvent(ICallbackHandler<T> event) {
        if (event == null) return;
        Runnable run = () -> {
            for (T callback : callbacks) event.onCallback(callback);
        };
        if (Looper.myLooper() == handler.getLooper()) run.run();
        else handler.post(run);
    }
}
