// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.DeviceAddrManager: only the members the app calls.
package com.jieli.bluetooth.tool;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Addresses of the devices connected before. */
public class DeviceAddrManager {
    private static final DeviceAddrManager INSTANCE = new DeviceAddrManager();
    private final Set<String> history = new CopyOnWriteArraySet<>();

    public static DeviceAddrManager getInstance() {
        return INSTANCE;
    }

    public void addHistoryBluetoothDevice(String mac) {
        if (mac != null) history.add(mac);
    }

    public void removeHistoryBluetoothDevice(String mac) {
        history.remove(mac);
    }
}
