package de;

import android.content.Context;
import android.widget.Toast;

import app.util.AppUtils;

/** Shows message as a toast (duration: Toast.LENGTH_SHORT or LENGTH_LONG) and keeps it in AppUtils.toast so the next one can cancel it. */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int duration;

    public ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        AppUtils.toast = toast;
        toast.show();
    }
}
