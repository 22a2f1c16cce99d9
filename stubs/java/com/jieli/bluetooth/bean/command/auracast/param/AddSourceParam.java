// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.param.AddSourceParam: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class AddSourceParam extends ActionParam {
    public AddSourceParam(AuracastBroadcast source) {
        super(AuracastAssistantCmd.OP_AURACAST_BROADCAST_CTRL, AuracastAssistantCmd.ACTION_ADD_SOURCE,
                source == null || source.getBroadcastCode() == null ? new byte[0] : source.getBroadcastCode());
    }
}
