/*
 * Runnable that reports one progress value to an upgrade callback, always passing 0 as
 * onProgress's first argument.
 */
package app.device2;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;

import fenveto.UpgradeCallbackProxy;

public final class ProgressNotifier implements Runnable {
    public final IUpgradeCallback callback;
    public final float progress;

    public ProgressNotifier(UpgradeCallbackProxy callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.callback.onProgress(0, this.progress);
    }
}
