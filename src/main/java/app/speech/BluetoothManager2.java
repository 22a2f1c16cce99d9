/*
 * Gathers Bluetooth handles on construction: the default adapter and its LE scanner, a scan
 * handler, a device receiver, and two profile listeners, kind 0 for A2DP and kind 1 for headset.
 * The static onDeviceConnected walks the shared connectedDevices set and, while recording,
 * refreshes each wrapper's database. It clears the stored device address when the event's device
 * matches it and the state is 0.
 */
package app.speech;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import java.util.HashSet;
import java.util.Iterator;

import core.UserInfo2;
import app.device.LeScanCallback;
import receiver.DeviceReceiver;
import scan.ScanHandler;

public final class BluetoothManager2 {
    /**
     * onDeviceConnected casts every element to DatabaseWrapper.
     */
    public static final HashSet connectedDevices = new HashSet();
    public final Handler handler;
    public final ScanHandler scanCallback;
    public final LeScanCallback gattHelper;
    public final BluetoothAdapter adapter;
    public final BluetoothLeScanner leScanner;
    public final DeviceReceiver receiver;
    public final BluetoothProfileListener a2dpListener;
    public final BluetoothProfileListener headsetListener;

    public BluetoothManager2() {

        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.leScanner = adapter.getBluetoothLeScanner();
        this.scanCallback = new ScanHandler(this);
        // new Handler() binds to the constructing thread's Looper, so BluetoothHolder must first
        // be touched on a thread that has one.
        this.handler = new Handler();
        this.receiver = new DeviceReceiver(13, this);
        this.a2dpListener = new BluetoothProfileListener(this, 0);
        this.headsetListener = new BluetoothProfileListener(this, 1);
        this.gattHelper = new LeScanCallback();
    }

    public static void onDeviceConnected(BluetoothDevice device, int state) {
        Iterator iterator = connectedDevices.iterator();
        while (iterator.hasNext()) {
            DatabaseWrapper wrapper = (DatabaseWrapper) iterator.next();
            // Checked per entry, so nothing happens while recording is false.
            if (ConfigHolder.config.recording) {
                String deviceMac = device.getAddress();
                UserInfo2 userInfo = UserInfoHolder.userInfo;
                if (deviceMac.equals(userInfo.deviceAddress) && state == 0) {
                    userInfo.setDeviceAddress("");
                }
                wrapper.database.refreshDevice();
            }
        }
    }
}
