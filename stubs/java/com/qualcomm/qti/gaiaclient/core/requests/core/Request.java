// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.requests.core.Request: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.gaia.RequestRunnable;

/** A request run by the client: its listener is called on the main thread (through RequestRunnable). */
public abstract class Request<R, P, E> {
    private static Handler handler;
    private final RequestListener<R, P, E> listener;

    protected Request(RequestListener<R, P, E> listener) { this.listener = listener; }

    public abstract void run(Context context);

    /** Called once the request has completed or failed. */
    public abstract void onEnd();

    protected void onProgress(P progress) { post(progress, 1); }

    protected void onComplete(R result) { post(result, 0); onEnd(); }

    protected void onError(E error) { post(error, 2); onEnd(); }

    private void post(Object value, int mode) {
        if (listener == null) return;
        synchronized (Request.class) { if (handler == null) handler = new Handler(Looper.getMainLooper()); }
        handler.post(new RequestRunnable(this, value, mode));
    }

    public static void a(Request request, Object result) { request.listener.onComplete(result); }

    public static void b(Request request, Object error) { request.listener.onError(error); }

    public static void c(Request request, Object progress) { request.listener.onProgress(progress); }
}
