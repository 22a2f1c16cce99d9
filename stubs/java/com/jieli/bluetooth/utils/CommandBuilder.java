// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.CommandBuilder: only the members the app calls.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

import java.util.Arrays;
import java.util.List;

/**
 * Builds the commands the app sends. The ids below are this stand-in's own numbering, shared with
 * whatever DeviceLink answers them; the reply of a generic command carries its value in {@link Reply}.
 */
public final class CommandBuilder {
    public static final int OP_DATA = 1;
    public static final int OP_GET_TARGET_INFO = 3;
    public static final int OP_REBOOT = 6;
    public static final int OP_SWITCH_MODE = 7;
    public static final int OP_GET_SYS_INFO = 8;
    public static final int OP_SET_SYS_INFO = 9;
    public static final int OP_GET_ADV_INFO = 0xC0;
    public static final int OP_SET_ADV_INFO = 0xC1;
    public static final int OP_ADV_BROADCAST = 0xC2;
    public static final int OP_DOUBLE_CONNECTION = 0xC3;
    public static final int OP_CONNECTED_PHONE_INFO = 0xC4;
    public static final int OP_GET_EQ = 0xC5;
    public static final int OP_SET_EQ = 0xC6;
    public static final int OP_CUSTOM = 0xFF;

    private CommandBuilder() {
    }

    /** The arguments of a generic command. */
    public static class Args extends BaseParameter {
        public final Object[] values;

        public Args(Object... values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return Arrays.toString(values);
        }
    }

    /** The value a device returns for a generic command. */
    public static class Reply extends CommonResponse {
        public final Object value;

        public Reply(Object value) {
            this.value = value;
        }
    }

    public static CommandBase<Args, Reply> build(int id, String name, Object... args) {
        CommandBase<Args, Reply> command = new CommandBase<>(id, name, 2);
        command.setParam(new Args(args));
        return command;
    }

    public static Object replyOf(CommandBase command) {
        Object response = command == null ? null : command.getResponse();
        return response instanceof Reply ? ((Reply) response).value : response;
    }

    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(2, new CustomParam(data));
    }

    public static CommandBase buildGetDeviceInfoCmd(int mask) {
        return build(OP_GET_TARGET_INFO, "GetTargetInfoCmd", mask);
    }

    public static CommandBase buildGetSysInfoCmd(byte function, int mask) {
        return build(OP_GET_SYS_INFO, "GetSysInfoCmd", function, mask);
    }

    public static CommandBase buildSetSysInfoCmd(byte function, List<AttrBean> attrs) {
        return build(OP_SET_SYS_INFO, "SetSysInfoCmd", function, attrs);
    }

    public static CommandBase buildRebootCmd() {
        return build(OP_REBOOT, "RebootDeviceCmd");
    }

    public static CommandBase buildSwitchModeCmd(byte mode) {
        return build(OP_SWITCH_MODE, "SwitchModeCmd", mode);
    }
}
