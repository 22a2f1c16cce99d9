/*
 * Reacts to RCSP connection events: after the base handling, a device reporting status 1 that is
 * known in AppState.deviceMap gets controlAdvBroadcast called with false.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import app.ui.AddressValidator;
import app.config.ConfigProvider;

public final class RcspConnectionCallback extends BTRcspEventCallback {
    @Override
    public final void onConnection(BluetoothDevice device, int status) {
        super.onConnection(device, status);
        // Devices absent from deviceMap, or any other status, skip the call.
        if (status == 1 && AppState.deviceMap.get(device.getAddress()) != null) {
            BluetoothDevice remoteDevice = AddressValidator.getRemoteDevice(device.getAddress());
            RCSPController.getInstance().controlAdvBroadcast(remoteDevice, false, new ConfigProvider(12));
        }
    }
}
