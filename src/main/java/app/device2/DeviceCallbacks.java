package app.device2;

import app.fragment.ConnectionView;

import fenveto.UpgradeCallbackProxy;

/**
 * Starting the upgrade, listener binding, and start, stop and release hooks.
 */
public interface DeviceCallbacks {
    void startOta(UpgradeCallbackProxy upgradeCallbackProxy);

    void setListener(ConnectionView connectionView);

    String getName();

    void onStart();

    void onStop();

    void release();
}
