/*
 * Profile service listener whose profileType picks the case: 0 treats the connected proxy as
 * BluetoothA2dp, any other value as BluetoothHeadset. Connect and disconnect events are only
 * logged under the BluetoothManager tag.
 */
package app.speech;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import util.Logger2;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final BluetoothManager2 owner;
    public final int profileType;

    public BluetoothProfileListener(BluetoothManager2 owner, int profileType) {
        this.profileType = profileType;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(int state, BluetoothProfile profile) {
        // The cast must match the profile this listener was registered for, or it throws
        // ClassCastException.
        switch (profileType) {
            case 0:
                Logger2.i("BluetoothManager", "onServiceConnected i = " + state + " profile =" + profile);

                BluetoothA2dp BluetoothA2DP = (BluetoothA2dp) profile;
                break;
            default:
                Logger2.i("BluetoothManager", "onServiceConnected i = " + state + " profile =" + profile);

                BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) profile;
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(int state) {
        switch (profileType) {
            case 0:
                Logger2.i("BluetoothManager", "onServiceDisconnected i = " + state);
                break;
            default:
                Logger2.i("BluetoothManager", "onServiceDisconnected i = " + state);
                break;
        }
    }
}
