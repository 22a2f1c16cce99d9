/*
 * run dispatches on kind and casts owner and argument to the types that kind needs, so a
 * mismatched pairing fails with a ClassCastException only when the action runs. Only kind 1 reads
 * flag.
 */
package app.actions;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import app.dispatch2.MultiRoleHolder;
import app.dispatch4.TorchControllerHolder;
import async.ParamHolder;
import app.ui.handlers2.SuccessCallback3;

/**
 * Actions run once a permission or licence check has passed: kind 14 opens the camera intent
 * (the holder's screen), kind 25 downloads the URL to Downloads, kind 17 runs the screen's callback,
 * kind 1 switches the torch of a TorchControllerHolder and completes the ParamHolder.
 */
public class ActionRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;
    public final boolean flag;

    /**
     * Leaves flag false, which suits every kind except a torch switch meant to turn the torch on.
     */
    public ActionRunnable(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
        this.flag = false;
    }

    /**
     * Note the order: kind comes first here, but owner comes first in the other constructor.
     */
    public ActionRunnable(int kind, Object owner, Object argument, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            // The ParamHolder is completed either way: with null once the torch call returns, or
            // with the exception it threw.
            case 1:
                try {
                    ((TorchControllerHolder) owner).enableTorch(flag);
                    ((ParamHolder) argument).set(null);
                } catch (Exception e) {
                    ((ParamHolder) argument).setException(e);
                }
                return;
            case 14:
                ((Activity) ((MultiRoleHolder) owner).second).startActivity((Intent) argument);
                return;
            case 25: {
                Activity activity = (Activity) ((MultiRoleHolder) owner).second;
                // The saved file takes the URL's last path segment, e.g. a path ending in
                // /docs/manual.pdf is stored as Downloads/manual.pdf.
                Uri uri = Uri.parse((String) argument);
                DownloadManager.Request request = new DownloadManager.Request(uri)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                return;
            }
            // Any kind other than 1, 14 and 25 lands here, not only 17.
            default:
                ((SuccessCallback3) argument).onSuccess();
        }
    }
}
