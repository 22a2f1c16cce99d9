// Stand-in for the Qualcomm GAIA SDK's UUID fetcher: asks a device for its service UUIDs over SDP.
package com.qualcomm.qti.gaiaclient.core.bluetooth.uuids;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

public class UuidFetcher {
    public UUIDReceiver receiver;

    /** Registers the receiver for the answer, then starts the SDP query. */
    public static void c(UuidFetcher fetcher, BluetoothDevice device, Context context, UUIDReceiver receiver) {
        fetcher.receiver = receiver;
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_UUID));
        device.fetchUuidsWithSdp();
    }

    /** Stops listening for answers. */
    public static void a(UuidFetcher fetcher, Context context) {
        if (fetcher.receiver != null) {
            context.unregisterReceiver(fetcher.receiver);
            fetcher.receiver = null;
        }
    }
}
