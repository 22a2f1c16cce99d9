// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.impl.BluetoothDiscovery: only the members the app calls.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothAdapter;
import android.os.Message;

/** Classic discovery with a timeout message on its handler. */
public class BluetoothDiscovery {
    public static final int MSG_DISCOVERY_TIMEOUT = 1;

    public static boolean c(BluetoothDiscovery discovery, Message msg) {
        if (msg.what == MSG_DISCOVERY_TIMEOUT) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isDiscovering()) adapter.cancelDiscovery();
        }
        return true;
    }
}
