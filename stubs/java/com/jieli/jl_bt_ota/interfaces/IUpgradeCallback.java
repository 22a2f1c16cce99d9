// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.interfaces.IUpgradeCallback: only the members the app calls.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
