/*
 * Sends op 0x23 with a single action byte that selects shutdown, reboot or reset, and reads that
 * byte back in parseData.
 */
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * <p>RebootParam</p>
 * <p>重启参数</p>
 */
public class RebootParam extends AuracastAssistantCmd.Param {

    /**
     * 操作编码
     */
    private int action;

    public RebootParam(){
        // With no argument it selects ACTION_REBOOT, value 1.
        this(AuracastAssistantCmd.ACTION_REBOOT);
    }

    public RebootParam(int action){
        super(AuracastAssistantCmd.OP_REBOOT_DEVICE, new byte[]{CHexConver.intToByte(action)});
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public int parseData(byte[] data) {
        int pos = super.parseData(data);
        if (pos <= 0) return pos;
        byte[] paramData = getParameter();
        if (paramData == null || paramData.length < 1) return 0;
        // Only the first byte of the block is read, extra bytes are ignored, and the op byte is
        // not checked.
        this.action = CHexConver.byteToInt(paramData[0]);
        return pos;
    }

    @Override
    public String toString() {
        return "RebootParam{" +
                "action=" + action +
                '}';
    }
}
