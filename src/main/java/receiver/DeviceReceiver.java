package receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.speech.AudioSourceManager;
import app.speech.BluetoothManager2;
import util.Logger2;

/**
 * The AI module's system broadcast receivers, by kind. 5: audio route changes (SCO, A2DP and
 * headset state) re-pick the output of an AudioSourceManager. 13: Bluetooth link changes reach
 * BluetoothManager2.onDeviceConnected (state 2 connected, 0 disconnected).
 */
public final class DeviceReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public DeviceReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.d(kind == 5 ? "AudioSourceManager" : "BluetoothManager", "onReceive " + action);
        if (kind == 5) {
            ((AudioSourceManager) owner).updateRoute();
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothManager2.onDeviceConnected(device, 2);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothManager2.onDeviceConnected(device, 0);
        }
    }
}
