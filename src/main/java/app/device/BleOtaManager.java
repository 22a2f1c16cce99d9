/*
 * Adapts the OTA library's upgrade manager to run over the shared RCSPController's Bluetooth link:
 * connecting, disconnecting, sending data and fetching the GATT handle are all passed to the
 * controller, while this class tracks which device the upgrade targets. The constructor registers
 * a callback on the controller, configures the upgrade and reports an already existing connection
 * to the base class. bindDevice() keeps the target device and the controller's using device the
 * same, and startOTA() rebinds just before the upgrade starts. release() unregisters the callback,
 * and extractFirmware() separately copies a bundled firmware asset into internal storage.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.bluetooth.bean.base.BaseError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import app.dispatch4.LoginTypeUtil;
import app.core.AppContext;
import util.Logger2;
import product.ProductType;

public final class BleOtaManager extends BluetoothOTAManager {
    public final OtaBluetoothCallback btCallback;
    public BluetoothDevice currentDevice;
    public final RCSPController rcspController = RCSPController.getInstance();

    public BleOtaManager(Context context) {
        super(context);
        // The callback is built around this manager and stays registered on the controller until
        // release() unregisters it.
        OtaBluetoothCallback callback = new OtaBluetoothCallback(this);
        this.btCallback = callback;
        this.rcspController.getBtOperation().registerBluetoothCallback(callback);
        BluetoothOTAConfigure otaConfigure = BluetoothOTAConfigure.createDefault();
        // Upgrade settings: priority 1, an MTU of 20 bytes, reconnect enabled and device
        // authentication turned off.
        otaConfigure.setPriority(1).setMtu(20).setUseReconnect(true).setUseAuthDevice(false);
        otaConfigure.setFirmwareFilePath("");
        configure(otaConfigure);
        RCSPController controller = this.rcspController;
        // When the controller is already connected, the device is bound, and its connection
        // (status 1) and, for a BLE link, its current MTU (status 0) are passed to the base class
        // directly, as if those events had just arrived.
        if (controller.isDeviceConnected()) {
            BluetoothDevice usingDevice = controller.getUsingDevice();
            bindDevice(usingDevice);
            onBtDeviceConnection(usingDevice, 1);
            if (controller.getBtOperation().isConnectedBLEDevice(usingDevice)) {
                onMtuChanged(controller.getBtOperation().getDeviceGatt(usingDevice), controller.getBtOperation().getBleMtu(usingDevice), 0);
            }
        }
    }

    /**
     * Stores the target even when it is null; a non-null device that differs from the controller's
     * using device also switches the controller to it, so both refer to the same device.
     */
    public final void bindDevice(BluetoothDevice bluetoothDevice) {
        this.currentDevice = bluetoothDevice;
        if (bluetoothDevice != null) {
            if (!BluetoothUtil.deviceEquals(bluetoothDevice, rcspController.getUsingDevice())) {
                rcspController.switchUsingDevice(bluetoothDevice);
            }
        }
    }

    // Copies the product's bundled firmware asset into the app's files directory.
    public final File extractFirmware() {
        LinkedHashMap entries = AppState.entries;
        // With no product selected it returns null without touching storage.
        ProductType product = RepositoryHolder.repository.currentProduct();
        if (product == null) {
            return null;
        }
        // The name that LoginTypeUtil.wrap builds from the model, the update_ prefix and the .ufw
        // suffix is used both for the asset lookup and for the output file, so an existing file of
        // that name is overwritten.
        String fileName = LoginTypeUtil.wrap(product.getModel(), "update_", ".ufw");
        File file = new File(AppContext.context.getFilesDir(), fileName);
        try {
            InputStream input = AppContext.context.getAssets().open(fileName, 3);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Copies in 1024-byte chunks until read() returns -1 at the end of the asset.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();
                    input.close();
                    return file;
                } catch (Throwable writeError) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable outCloseError) {
                        writeError.addSuppressed(outCloseError);
                    }
                    throw writeError;
                }
            } catch (Throwable error) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable inCloseError) {
                        error.addSuppressed(inCloseError);
                    }
                }
                throw error;
            }
        } catch (IOException e) {
            // Any IOException, whether from opening the asset, copying or closing, becomes null
            // here; a file left partly written by a failed copy is not deleted.
            Logger2.error(this.TAG, "read firmware file error = ".concat(String.valueOf(e)));
            return null;
        }
    }

    @Override
    public final void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // Connection requests go through the shared controller rather than a link of this
        // manager's own.
        this.rcspController.connectDevice(bluetoothDevice);
    }

    @Override
    public final void disconnectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.rcspController.disconnectDevice(bluetoothDevice);
    }

    @Override
    public final void errorEventCallback(BaseError baseError) {
        Logger2.error(this.TAG, baseError.getMessage());
    }

    @Override
    public final BluetoothGatt getConnectedBluetoothGatt() {
        return this.rcspController.getBtOperation().getConnectedBluetoothGatt();
    }

    @Override
    public final BluetoothDevice getConnectedDevice() {
        // Reports the bound device instead of asking the controller, so the base class sees
        // whatever bindDevice() last stored, possibly null.
        return this.currentDevice;
    }

    @Override
    public final void release() {
        super.release();
        // Unregistering after the base release means controller events stop reaching this
        // manager's callback from here on.
        this.rcspController.getBtOperation().unregisterBluetoothCallback(this.btCallback);
    }

    @Override
    public final boolean sendDataToDevice(BluetoothDevice bluetoothDevice, byte[] data) {
        return this.rcspController.sendDataToDevice(bluetoothDevice, data);
    }

    @Override
    public final void startOTA(IUpgradeCallback callback) {
        // Rebinding first makes the upgrade target the controller's using device at start time,
        // even if that device changed since construction.
        bindDevice(this.rcspController.getUsingDevice());
        super.startOTA(callback);
    }
}
