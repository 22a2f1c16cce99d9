// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.auracast.AuracastDevice: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp.auracast;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.interfaces.rcsp.auracast.basic.OnAuracastDeviceListener;

/** Auracast device side; the app only uses its listener dispatch. */
public class AuracastDevice {
    public static class AuracastDeviceListenerHelper {
        public static void dispatchDeviceState(BluetoothDevice device, int[] types, DeviceStateData state, OnAuracastDeviceListener listener) {
            listener.onDeviceStateChange(device, types, state);
        }
    }
}
