// Stand-in for the Qualcomm GAIA SDK's RFCOMM connection thread: connects its socket.
package com.qualcomm.qti.gaiaclient.core.bluetooth.connection;

import android.bluetooth.BluetoothSocket;
import java.io.IOException;

public class ConnectionThread {
    public BluetoothSocket socket;
    public IOException error;

    /** Connects the socket; a failure is kept in error. */
    public static void a(ConnectionThread thread, BluetoothSocket socket) {
        thread.socket = socket;
        try {
            socket.connect();
        } catch (IOException e) {
            thread.error = e;
        }
    }
}
