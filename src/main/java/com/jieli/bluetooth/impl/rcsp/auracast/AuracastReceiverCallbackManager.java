/*
 * Forwards Auracast receiver events (search started and stopped, broadcast state, broadcast found
 * and record change) to the registered AuracastReceiverCallback listeners. Each event is posted
 * through postCbEvent on the helper built with the given Handler. Search events go through the
 * static dispatch methods, and broadcast state and found events go through lambdas.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.AuracastRecord;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.AuracastReceiverCallback;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.OnAuracastReceiverCallback;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

class AuracastReceiverCallbackManager
        extends CbBasicHelper<AuracastReceiverCallback>
        implements OnAuracastReceiverCallback {
    public AuracastReceiverCallbackManager(Handler handler) {
        super(handler);
    }

    @Override
    public void onSearchStarted(int type) {
        // Started and stopped are each posted straight to their own dispatch method.
        postCbEvent(cb -> dispatchSearchStarted(type, cb));
    }

    public static void dispatchSearchStarted(int type, AuracastReceiverCallback cb) {
        cb.onSearchStarted(type);
    }

    @Override
    public void onSearchStopped(int type) {
        postCbEvent(cb -> dispatchSearchStopped(type, cb));
    }

    public static void dispatchSearchStopped(int type, AuracastReceiverCallback cb) {
        cb.onSearchStopped(type);
    }

    @Override
    public void onBroadcastState(BluetoothDevice device, AuracastBroadcast broadcast) {
        postCbEvent(cb -> cb.onBroadcastState(device, broadcast));
    }

    @Override
    public void onRecordChange(int record_op, AuracastRecord record) {
        // Record changes are wrapped in an AuracastRecordCallbackHandler built with 0, whereas
        // AuracastRecordHelper's callback builds one with 1. dispatchRecordChange below delivers
        // one change to one receiver callback.
        postCbEvent(new AuracastRecordCallbackHandler(record_op, record, 0));
    }

    public static void dispatchRecordChange(int record_op, AuracastRecord record, AuracastReceiverCallback cb) {
        cb.onRecordChange(record_op, record);
    }

    @Override
    public void onBroadcastFound(AuracastBroadcast broadcast) {
        postCbEvent(cb -> cb.onBroadcastFound(broadcast));
    }
}
