// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.DeviceStatusManager: only the members the app calls.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per-device status: configuration, work-state bits and MTU. */
public class DeviceStatusManager {
    public static final int DEFAULT_MTU = 512;
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();
    private final Map<String, DeviceConfiguration> configurations = new ConcurrentHashMap<>();
    private final Map<String, Integer> workStates = new ConcurrentHashMap<>();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    private static String key(BluetoothDevice device) {
        return device == null ? "" : device.getAddress();
    }

    public DeviceConfiguration getDeviceConfigure(BluetoothDevice device) {
        return configurations.get(key(device));
    }

    public void updateDeviceConfigure(BluetoothDevice device, DeviceConfiguration configuration) {
        if (configuration == null) configurations.remove(key(device));
        else configurations.put(key(device), configuration);
    }

    public int getWorkState(BluetoothDevice device) {
        Integer state = workStates.get(key(device));
        return state == null ? 0 : state;
    }

    public void updateWorkState(BluetoothDevice device, int state) {
        workStates.put(key(device), state);
    }

    /**
     * This stub ignores the device and always returns 512 for both MTU getters, while the SDK
     * reports the MTU recorded for that particular device.
     */
    public int getMaxCommunicationMtu(BluetoothDevice device) {
        return DEFAULT_MTU;
    }

    public int getMaxReceiveMtu(BluetoothDevice device) {
        return DEFAULT_MTU;
    }
}
