/*
 * Either parses BLE advertisements and passes them to BluetoothManager2's listeners, or only
 * defers to the base callback, depending on mode. The constructor that takes a manager sets mode
 * 0, which filters and dispatches. The no-argument constructor sets mode 1, which only calls the
 * base methods and logs scan failures.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.talvelia.audio.data.BleAdvMsg;

import java.util.HashSet;

import util.Logger2;

public final class LeScanCallback extends ScanCallback {
    public final int mode;

    public LeScanCallback(BluetoothManager2 manager) {
        this.mode = 0;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        switch (mode) {
            case 0:{
                super.onScanResult(callbackType, result);
                // Manufacturer data under the first ID is preferred over the second. A result
                // carrying neither produces no callback.
                byte[] data = result.getScanRecord().getManufacturerSpecificData(0x2123);
                if (data == null) {
                    data = result.getScanRecord().getManufacturerSpecificData(0xB922);
                    if (data == null) {
                        return;
                    }
                }
                BleAdvMsg msg = new BleAdvMsg(data);
                if (msg.getPid() == 0x0D) {
                    // PID 为 13 时以扫描到的设备地址作为 EDR 地址
                    msg.setEdrMac(result.getDevice().getAddress());
                }
                Logger2.i("BluetoothManager", "scan result " + msg);
                BluetoothDevice device = result.getDevice();

                // Every listener in the shared static set gets the same device and message. A
                // HashSet gives no defined delivery order.
                for (BleListener listener : (HashSet<BleListener>) BluetoothManager2.listeners) {
                    listener.onAdvertisement(device, msg);
                }
                break;
            }
            default:
                super.onScanResult(callbackType, result);
                break;
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        switch (mode) {
            case 0:{
                super.onScanFailed(errorCode);
                // Mode 0 logs failures as warnings through Logger2. Mode 1 logs them at debug
                // level through app.debug.Logger.
                Logger2.w("BluetoothManager", "onScanFailed : " + errorCode);
                break;
            }
            default:
                super.onScanFailed(errorCode);
                app.debug.Logger.d("BluetoothManager", "onScanFailed : " + errorCode);
                break;
        }
    }

    public LeScanCallback() {
        this.mode = 1;
    }
}
