// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.response.ReadAuracastBroadcastSettingsResponse: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.response;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class ReadAuracastBroadcastSettingsResponse extends AuracastBroadcastSettingsResponse {
    private TransmitterSettings transmitterSettings;
    private int[] typeArray = new int[0];

    public ReadAuracastBroadcastSettingsResponse() {
        super(AuracastAssistantCmd.ACTION_READ, new byte[0]);
    }

    public TransmitterSettings getTransmitterSettings() { return transmitterSettings; }
    public void setTransmitterSettings(TransmitterSettings settings) { this.transmitterSettings = settings; }
    public int[] getTypeArray() { return typeArray; }
    public void setTypeArray(int[] typeArray) { this.typeArray = typeArray; }
}
