// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter.OnAuracastTransmitterCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;

public interface OnAuracastTransmitterCallback {
    void onTransmitterSettings(BluetoothDevice device, int[] types, TransmitterSettings settings);

    void onLoginChange(BluetoothDevice device, boolean isLogin);
}
