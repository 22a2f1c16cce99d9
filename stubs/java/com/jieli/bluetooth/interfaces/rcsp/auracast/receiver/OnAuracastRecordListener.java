// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.OnAuracastRecordListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.receiver;

import com.jieli.bluetooth.bean.auracast.AuracastRecord;

public interface OnAuracastRecordListener {
    void onRecordChange(int recordOp, AuracastRecord record);
}
