// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.IAuracastRecorder: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.receiver;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.AuracastRecord;

import java.util.List;

public interface IAuracastRecorder {
    void addOnAuracastRecordListener(OnAuracastRecordListener listener);

    void removeOnAuracastRecordListener(OnAuracastRecordListener listener);

    void addAuracstRecord(AuracastRecord record);

    void removeAuracastRecord(AuracastRecord record);

    boolean removeAuracastRecords(String mac);

    void clearRecords();

    AuracastRecord findAuracastRecord(String mac, AuracastBroadcast broadcast);

    List<AuracastRecord> getAuracastRecords(String mac);
}
