package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothEventCallback;

/** Hands the RCSP link's connection changes and data to the BLE OTA manager. */
public final class OtaBluetoothCallback extends BluetoothEventCallback {
    public final BleOtaManager manager;

    public OtaBluetoothCallback(BleOtaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        manager.onBtDeviceConnection(device, status);
    }

    @Override
    public void onReceiveData(BluetoothDevice device, byte[] data) {
        manager.onReceiveDeviceData(device, data);
    }
}
