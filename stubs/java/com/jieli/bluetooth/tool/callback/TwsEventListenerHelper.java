// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.callback.TwsEventListenerHelper: only what the app uses.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

/**
 * Hands TWS events to TWS event listeners. The stand-in listener type declares no callbacks, so
 * there is nothing to deliver yet; the earphone stand-in fills this in.
 */
public class TwsEventListenerHelper {
    public static void a(BluetoothDevice device, DevBroadcastMsg message, ITwsEventListener listener) {
    }

    public static void notifyListener(BluetoothDevice device, boolean register, ITwsEventListener listener) {
    }
}
