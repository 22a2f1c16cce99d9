// Stand-in for the SDK class com.jieli.bluetooth.impl.RcspAuth: only the members the app calls.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

public interface RcspAuth {
    /** Sends the authentication handshake bytes to the device. */
    interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    /** The authentication with the device timed out; the stand-in holds no pending one. */
    static void b(RcspAuth auth, BluetoothDevice device) {
    }
}
