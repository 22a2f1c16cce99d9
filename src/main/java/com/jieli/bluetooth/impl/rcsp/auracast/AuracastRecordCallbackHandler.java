/*
 * Stores a receiver type and an AuracastRecord, and onCallback passes both to one of two
 * record-change dispatchers picked by commandType. Type 0 goes to the receiver callback manager,
 * with the handed object cast to AuracastReceiverCallback. Any other value goes to the record
 * helper's dispatcher, with the object cast to OnAuracastRecordListener.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import com.jieli.bluetooth.bean.auracast.AuracastRecord;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.AuracastReceiverCallback;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.OnAuracastRecordListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class AuracastRecordCallbackHandler implements CbBasicHelper.ICallbackHandler {
    public final int commandType;
    public final int type;
    public final AuracastRecord record;

    public AuracastRecordCallbackHandler(int type, AuracastRecord record, int commandType) {
        this.commandType = commandType;
        this.type = type;
        this.record = record;
    }

    @Override
    public void onCallback(Object o) {
        switch (commandType) {
            case 0:
                AuracastReceiverCallbackManager.dispatchRecordChange(type, record, (AuracastReceiverCallback) o);
                break;
            default:
                AuracastRecordHelper.AuracastRecordCallback.dispatchRecordChange(type, record, (OnAuracastRecordListener) o);
                break;
        }
    }
}
