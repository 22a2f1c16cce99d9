// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.CommandHelper: only the members the app calls.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Commands waiting for a reply, by device, opcode and sn. */
public class CommandHelper {
    private static final CommandHelper INSTANCE = new CommandHelper();
    private final Map<String, CommandBase> commands = new ConcurrentHashMap<>();

    public static CommandHelper getInstance() {
        return INSTANCE;
    }

    private static String key(BluetoothDevice device, int opCode, int sn) {
        return (device == null ? "" : device.getAddress()) + "/" + opCode + "/" + sn;
    }

    public void putCommandBase(BluetoothDevice device, CommandBase command) {
        commands.put(key(device, command.getId(), command.getOpCodeSn()), command);
    }

    public CommandBase getCommandBase(BluetoothDevice device, int opCode, int sn) {
        return commands.get(key(device, opCode, sn));
    }

    public void removeCommandBase(BluetoothDevice device, BasePacket packet) {
        if (packet != null) removeCommandBase(device, packet.getOpCode(), packet.getOpCodeSn());
    }

    public void removeCommandBase(BluetoothDevice device, int opCode, int sn) {
        commands.remove(key(device, opCode, sn));
    }

    public void release() {
        commands.clear();
    }
}
