/*
 * Delivers one OTA lifecycle event to an upgrade callback as a Runnable that can be posted to a
 * handler thread. The mode set at construction picks the event: 0 calls onCancelOTA, 1 calls
 * onStartOTA, and any other value calls onStopOTA.
 */
package app.device2;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;

import fenveto.UpgradeCallbackProxy;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final IUpgradeCallback callback;

    public CallbackRunnable(UpgradeCallbackProxy callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IUpgradeCallback upgradeCallback;
        switch (this.mode) {
            case 0:
                upgradeCallback = this.callback;
                upgradeCallback.onCancelOTA();
                break;
            case 1:
                upgradeCallback = this.callback;
                upgradeCallback.onStartOTA();
                break;
            default:
                upgradeCallback = this.callback;
                upgradeCallback.onStopOTA();
                break;
        }
    }
}
