// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.param.SetAuracastBroadcastSettingsParam: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class SetAuracastBroadcastSettingsParam extends ActionParam {
    public final TransmitterSettings settings;

    public SetAuracastBroadcastSettingsParam(TransmitterSettings settings) {
        super(AuracastAssistantCmd.OP_AURACAST_BROADCAST_SETTINGS, AuracastAssistantCmd.ACTION_SET, new byte[0]);
        this.settings = settings;
    }
}
