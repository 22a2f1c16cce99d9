// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.response.AuracastBroadcastSettingsResponse: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.response;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class AuracastBroadcastSettingsResponse extends ActionResponse {
    public AuracastBroadcastSettingsResponse(int action, byte[] payload) {
        super(AuracastAssistantCmd.OP_AURACAST_BROADCAST_SETTINGS, action, payload);
    }

    /** The settings data that follows the action byte. */
    @Override
    public byte[] getResponseData() {
        return getPayload() == null ? new byte[0] : getPayload();
    }
}
