package androidx.appcompat.app;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.BluetoothManager2;
import app.device.VolumeHelper;

/**
 * R8-merged app class: kind 0 is the media-volume receiver of a VolumeHelper; kind 2 is the retry
 * task of BluetoothManager2, which retries the audio connection of the device being connected.
 */
public final class v extends BroadcastReceiver implements Runnable {
    public final int kind;
    public final Object owner;

    public v(VolumeHelper helper) {
        this(0, helper);
    }

    public v(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0 && "android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            ((VolumeHelper) owner).onVolumeChanged();
        }
    }

    @Override
    public void run() {
        if (kind == 2) {
            BluetoothManager2 manager = (BluetoothManager2) owner;
            BluetoothDevice device = manager.connectingDevice;
            if (device != null) manager.tryConnectAudio(device);
        }
    }
}
