// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.ble.SendBleDataThread: only the members the app calls.
package com.jieli.bluetooth.tool.ble;

import android.os.Message;

/** BLE write queue; its handler messages carry a Runnable to run. */
public class SendBleDataThread {
    public boolean a(Message msg) {
        if (msg.obj instanceof Runnable) ((Runnable) msg.obj).run();
        return true;
    }
}
