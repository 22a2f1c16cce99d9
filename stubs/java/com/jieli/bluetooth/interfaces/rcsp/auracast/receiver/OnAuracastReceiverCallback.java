// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.OnAuracastReceiverCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.receiver;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.AuracastRecord;

public interface OnAuracastReceiverCallback {
    void onSearchStarted(int type);

    void onSearchStopped(int type);

    void onBroadcastFound(AuracastBroadcast broadcast);

    void onBroadcastState(BluetoothDevice device, AuracastBroadcast broadcast);

    void onRecordChange(int recordOp, AuracastRecord record);
}
