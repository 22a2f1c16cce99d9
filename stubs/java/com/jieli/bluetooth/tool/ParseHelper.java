// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.ParseHelper: only the members the app calls.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.DataParam;

public final class ParseHelper {
    private ParseHelper() {
    }

    /** A reply fills the command that was sent; a device command becomes a new command object. */
    public static CommandBase convert2Command(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        byte[] payload = packet.getParamData() == null ? new byte[0] : packet.getParamData();
        if (packet.getType() != 1) {
            CommandBase sent = CommandHelper.getInstance().getCommandBase(device, packet.getOpCode(), packet.getOpCodeSn());
            if (sent != null && payload.length > 0) sent.setStatus(payload[0] & 0xFF);
            return sent;
        }
        int type = packet.getHasResponse() == 1 ? 2 : 0;
        CommandBase command;
        if (packet.getOpCode() == 1) command = new DataCmd(new DataParam(payload));
        else if (packet.getOpCode() == 0xFF) command = new CustomCmd(type, new CustomParam(payload));
        else command = new CommandBase<>(packet.getOpCode(), "Cmd" + packet.getOpCode(), type);
        command.setOpCodeSn(packet.getOpCodeSn());
        return command;
    }
}
