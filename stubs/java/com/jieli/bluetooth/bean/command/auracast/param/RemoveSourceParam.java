// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.param.RemoveSourceParam: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class RemoveSourceParam extends ActionParam {
    public RemoveSourceParam() {
        super(AuracastAssistantCmd.OP_AURACAST_BROADCAST_CTRL, AuracastAssistantCmd.ACTION_REMOVE_SOURCE, new byte[0]);
    }
}
