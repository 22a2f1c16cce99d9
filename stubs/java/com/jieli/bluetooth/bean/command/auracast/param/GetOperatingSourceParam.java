// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.param.GetOperatingSourceParam: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class GetOperatingSourceParam extends ActionParam {
    public GetOperatingSourceParam() {
        super(AuracastAssistantCmd.OP_AURACAST_BROADCAST_CTRL, AuracastAssistantCmd.ACTION_GET_LISTENING_SOURCE, new byte[0]);
    }
}
