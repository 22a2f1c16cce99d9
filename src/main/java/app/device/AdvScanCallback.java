/*
 * Handles BLE scan results for a v3_2 host. It pulls manufacturer data from each advertisement,
 * parses it into a BleAdvMsg and logs it. The host is fixed at construction, and only its set
 * field is read, once per result.
 */
package app.device;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import androidx.appcompat.widget.v3_2;

import com.talvelia.audio.data.BleAdvMsg;

import java.util.HashSet;
import java.util.Iterator;

import util.Logger2;
import app.format.FileNames;

public final class AdvScanCallback extends ScanCallback {
    public final v3_2 scanHost;

    public AdvScanCallback(v3_2 host) {
        this.scanHost = host;
    }

    @Override
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
            // The first manufacturer ID is tried before the second. An advertisement carrying
            // neither is ignored, so only records with one of these two IDs are parsed.
            byte[] data = scanRecord.getManufacturerSpecificData(0x2123);
            if (data == null) {
                data = scanResult.getScanRecord().getManufacturerSpecificData(0xB922);
                if (data == null) {
                    return;
                }
            }
            BleAdvMsg bleAdvMsg = new BleAdvMsg(data);
            Logger2.i("BleManager", "scan result " + bleAdvMsg);
            scanResult.getDevice();
            Iterator iterator = ((HashSet) scanHost.c).iterator();
            if (iterator.hasNext()) {
                throw FileNames.failNext(iterator);
            }
        }
    }
}
