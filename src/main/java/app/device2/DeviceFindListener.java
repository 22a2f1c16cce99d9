/*
 * Declares what a device-finding implementation offers: binding a ConnectionView, fetching find
 * info, and reacting to scan start and to found-device requests answered through a MultiCallback.
 */
package app.device2;

import app.fragment.ConnectionView;

import model.DeviceFindRequest;

import app.net.MultiCallback;

/**
 * 设备查找接口
 */
public interface DeviceFindListener {
    void bindView(ConnectionView view);

    void getDeviceFindInfo();

    void onDeviceFound(DeviceFindRequest request, MultiCallback callback);

    void onScanStart();
}
