/*
 * Copies a profile proxy into BluetoothManager2 when it connects, and clears it when it
 * disconnects. Type 0 targets the a2dp field, and any other type targets the headset field.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import util.Logger2;

public final class ProfileListener implements BluetoothProfile.ServiceListener {
    public final int profileType;
    public final BluetoothManager2 manager;

    public ProfileListener(BluetoothManager2 manager, int type) {
        this.profileType = type;
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch (profileType) {
            case 0:{
                Logger2.i("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                // The cast requires this listener to be registered for the A2DP profile. A proxy
                // of another profile would throw ClassCastException.
                manager.a2dp = (BluetoothA2dp) bluetoothProfile;
                break;
            }
            default:
                Logger2.i("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                manager.headset = (BluetoothHeadset) bluetoothProfile;
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        switch (profileType) {
            case 0:{
                Logger2.i("BluetoothManager", "onServiceDisconnected i = " + i);
                // With the proxy cleared, tryConnectAudio skips its connect calls and only logs
                // that the proxy is not ready.
                manager.a2dp = null;
                break;
            }
            default:
                Logger2.i("BluetoothManager", "onServiceDisconnected i = " + i);
                manager.headset = null;
                break;
        }
    }
}
