// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.callback.RcspEventListenerManager: only what the app uses.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * Hands device events to RCSP event listeners. The stand-in listener type declares no callbacks,
 * so there is nothing to deliver yet; the earphone stand-in fills this in.
 */
public class RcspEventListenerManager {
    public static void a(BluetoothDevice device, Object event, IRcspEventListener listener) {
    }

    public static void notifyListener(BluetoothDevice device, boolean register, IRcspEventListener listener) {
    }
}
