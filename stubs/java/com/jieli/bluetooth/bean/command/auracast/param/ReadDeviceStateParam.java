// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.auracast.param.ReadDeviceStateParam: only the members the app calls.
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;

public class ReadDeviceStateParam extends AuracastAssistantCmd.Param {
    public ReadDeviceStateParam(int[] types) {
        super(AuracastAssistantCmd.OP_DEVICE_STATE, toBytes(types));
    }

    private static byte[] toBytes(int[] types) {
        byte[] out = new byte[types == null ? 0 : types.length];
        for (int i = 0; i < out.length; i++) out[i] = (byte) types[i];
        return out;
    }
}
