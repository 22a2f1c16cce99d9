/*
 * BLE scan callback holding its BluetoothManager2; of the callback events only scan failure is
 * overridden, and it logs the platform error code.
 */
package scan;

import android.bluetooth.le.ScanCallback;

import app.speech.BluetoothManager2;
import util.Logger2;

/** The BLE scan callback of the AI module's BluetoothManager2. */
public final class ScanHandler extends ScanCallback {
    public final BluetoothManager2 manager;

    public ScanHandler(BluetoothManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onScanFailed(int errorCode) {
        Logger2.e("BluetoothManager", "scan failed " + errorCode);
    }
}
