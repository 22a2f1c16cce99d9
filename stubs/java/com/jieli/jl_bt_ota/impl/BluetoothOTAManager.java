// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.impl.BluetoothOTAManager: only the members the app calls.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;

import java.io.File;
import java.io.IOException;

/**
 * OTA engine base. The app supplies the link (connect, send, gatt); this stand-in keeps the OTA
 * state and checks what can be checked here (a connected device, a firmware file). The upgrade
 * protocol itself belongs to the earphone, which has no stand-in yet, so a started upgrade ends
 * with an error instead of a fake success.
 */
public abstract class BluetoothOTAManager {
    public static final int ERR_DEVICE_NOT_CONNECTED = 0x4001;
    public static final int ERR_FILE_NOT_FOUND = 0x4002;
    public static final int ERR_NOT_SUPPORTED = 0x4003;
    public static final int ERR_IO = 0x4004;
    protected final String TAG = getClass().getSimpleName();
    protected final Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    protected volatile boolean ota;
    protected int mtu = 20;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract void errorEventCallback(BaseError error);

    public void configure(BluetoothOTAConfigure configure) {
        if (configure != null) this.configure = configure;
        this.mtu = this.configure.getMtu();
    }

    public boolean isOTA() {
        return ota;
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 0 && ota) ota = false;
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == 0) this.mtu = mtu;
    }

    /** Data the device sent while the upgrade runs. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void startOTA(IUpgradeCallback callback) {
        BaseError error;
        String path = configure.getFirmwareFilePath();
        if (getConnectedDevice() == null) {
            error = new BaseError(ERR_DEVICE_NOT_CONNECTED, "Device not connected");
        } else if (path == null || !new File(path).isFile()) {
            error = new BaseError(ERR_FILE_NOT_FOUND, "Firmware file not found: " + path);
        } else {
            error = new BaseError(ERR_NOT_SUPPORTED, "The device does not answer the upgrade protocol");
        }
        errorEventCallback(error);
        if (callback != null) mainHandler.post(() -> callback.onError(error));
    }

    public void cancelOTA() {
        ota = false;
    }

    public void release() {
        ota = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static void e(IActionCallback<byte[]> callback, byte[] data, int code) {
        if (callback == null) return;
        if (code == 0) callback.onSuccess(data);
        else callback.onError(new BaseError(code, "Read failed: " + code));
    }

    public static void h(IActionCallback<?> callback, IOException e) {
        if (callback != null) callback.onError(new BaseError(ERR_IO, String.valueOf(e.getMessage())));
    }

    public static void q(BluetoothOTAManager manager, BluetoothDevice device) {
        manager.connectBluetoothDevice(device);
    }
}
