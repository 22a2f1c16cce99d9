/*
 * Adapts a DeviceOtaUpgradeCallback for code that takes an IUpgradeCallback. The constructor
 * stores it in a field of the interface type, which compiles only because that class is an
 * IUpgradeCallback. No state is kept between events, so call order and threading are whatever the
 * caller uses.
 */
package fenveto;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.bluetooth.bean.base.BaseError;

import app.ui.handlers.DeviceOtaUpgradeCallback;

// Forwards every upgrade event to the wrapped callback.
public final class UpgradeCallbackProxy implements IUpgradeCallback {
    public final OtaViewModel otaViewModel;
    public final IUpgradeCallback delegate;

    public UpgradeCallbackProxy(OtaViewModel otaViewModel, DeviceOtaUpgradeCallback delegate) {
        this.otaViewModel = otaViewModel;
        this.delegate = delegate;
    }

    @Override
    public final void onCancelOTA() {
        delegate.onCancelOTA();
    }

    @Override
    public final void onError(BaseError error) {
        delegate.onError(error);
    }

    @Override
    public final void onNeedReconnect(String address, boolean reconnect) {
        delegate.onNeedReconnect(address, reconnect);
    }

    @Override
    public final void onProgress(int type, float progress) {
        // The type code and progress value pass through without scaling or clamping.
        delegate.onProgress(type, progress);
    }

    @Override
    public final void onStartOTA() {
        delegate.onStartOTA();
    }

    @Override
    public final void onStopOTA() {
        delegate.onStopOTA();
    }
}
