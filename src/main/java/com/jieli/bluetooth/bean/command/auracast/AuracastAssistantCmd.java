/*
 * Defines one command, passed to CommandBase with code 53, whose request and reply bodies share
 * one layout: an op byte followed by an op-specific byte block. Param writes that layout in toData
 * and reads it in parseData; Response does the same for the reply and also keeps the whole reply
 * through setRawData. The static build methods pair the command with a Param subclass that fills
 * in the op byte and its block, so callers choose an operation by factory instead of by raw op
 * value. The param subclasses each call Param.parseData first and then read their own fields from
 * getParameter.
 */
package com.jieli.bluetooth.bean.command.auracast;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.command.auracast.param.AddSourceParam;
import com.jieli.bluetooth.bean.command.auracast.param.GetOperatingSourceParam;
import com.jieli.bluetooth.bean.command.auracast.param.LoginParam;
import com.jieli.bluetooth.bean.command.auracast.param.ModifyLoginPwdParam;
import com.jieli.bluetooth.bean.command.auracast.param.ReadDeviceStateParam;
import com.jieli.bluetooth.bean.command.auracast.param.RebootParam;
import com.jieli.bluetooth.bean.command.auracast.param.RemoveSourceParam;
import com.jieli.bluetooth.bean.command.auracast.param.ScanParam;
import com.jieli.bluetooth.bean.command.auracast.param.SetAuracastBroadcastSettingsParam;
import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>AuracastAssistantCmd</p>
 * <p>Auracast Assistant参数的命令</p>
 */
public class AuracastAssistantCmd extends CommandBase<AuracastAssistantCmd.Param, AuracastAssistantCmd.Response> {

    /**
     * OP-扫描Auracast广播功能。通知端可以查询扫描状态，或者开启/停止扫描。
     */
    public static final int OP_SCAN_AURACAST_BROADCAST = 0x01;

    /**
     * OP-通知Auracast广播信息功能。设备端将搜索到的Auracast广播信息开启/关闭上报
     */
    public static final int OP_NOTIFY_AURCAST_BROADCAST_INFO = 0x02;

    /**
     * OP-增删Auracast广播功能。通知端可以请求设备端添加或移除所需监听的Auracast广播。
     */
    public static final int OP_AURACAST_BROADCAST_CTRL = 0x04;

    /**
     * OP-读取设备状态功能。支持通知端可主动读取设备的基本状态。
     */
    public static final int OP_DEVICE_STATE = 0x03;

    /**
     * OP-设备登录功能。通过该功能，设备可实现输入登录密码与设备进行绑定、连接等。
     */
    public static final int OP_DEVICE_LOGIN = 0x20;

    /**
     * OP-修改设备登录密码功能。通知端可以通过校验旧密码后对设备的登录密码进行修改。
     */
    public static final int OP_MODIFY_LOGIN_PASSWORD = 0x21;

    /**
     * OP-Auracast广播状态通知功能。通知设备当前正在监听的Auracast广播的状态。
     */
    public static final int OP_NOTIFY_AURACAST_BROADCAST_STATE = 0x05;

    /**
     * OP-Auracast Assistant参数设置功能。通知端可设置其Auracast Assistant参数。
     */
    public static final int OP_AURACAST_BROADCAST_SETTINGS = 0x22;

    /**
     * OP-设备重启或关机功能。通知端可以控制设备的重启或关机。
     */
    public static final int OP_REBOOT_DEVICE = 0x23;

    /**
     * [设备重启或关机功能]关机
     */
    public static final int ACTION_SHUTDOWN = 0;

    /**
     * [设备重启或关机功能]重启设备自检
     */
    public static final int ACTION_REBOOT = 1;

    /**
     * [设备重启或关机功能]恢复出厂设置
     */
    public static final int ACTION_RESET = 2;

    /**
     * [增删Auracast广播功能]增加Auracast广播
     */
    public static final int ACTION_ADD_SOURCE = 1;

    /**
     * Has the same value, 2, as ACTION_REMOVE_SOURCE, so a switch over action values cannot list
     * both as separate cases.
     */
    public static final int ACTION_NOTIFY = 2;

    /**
     * [增删Auracast广播功能]移除Auracast广播
     */
    public static final int ACTION_REMOVE_SOURCE = 2;

    /**
     * [增删Auracast广播功能]获取当前正在监听的Auracast广播
     */
    public static final int ACTION_GET_LISTENING_SOURCE = 3;

    /**
     * [Auracast Assistant参数设置功能]读取Auracast Assistant参数
     */
    public static final int ACTION_READ = 0;

    /**
     * [Auracast Assistant参数设置功能]设置Auracast Assistant参数
     */
    public static final int ACTION_SET = 1;

    /**
     * 参数
     */
    public static class Param extends BaseParameter implements IDataOp {

        /**
         * 操作符: AuracastAssistantCmd.OP_XXX
         */
        private int op;

        /**
         * 操作符参数
         */
        private byte[] parameter;

        /**
         * Before any parse, op is 0 and the block is empty, so toData yields the single byte 0x00.
         */
        public Param() {
            this.op = 0;
            this.parameter = new byte[0];
        }

        /**
         * Keeps the caller's array reference without copying, so later changes to that array show
         * up in toData.
         */
        public Param(int op, byte[] parameter) {
            this.op = op;
            this.parameter = parameter;
        }

        public int getOp() {
            return op;
        }

        public byte[] getParameter() {
            return parameter;
        }

        @Override
        public byte[] getParamData() {
            // The payload sent for this param is exactly what toData builds.
            return toData();
        }

        @Override
        public int parseData(byte[] data) {
            // Null or empty input returns 0 bytes consumed and leaves op and parameter unchanged;
            // the subclasses read 0 as a failed parse.
            if (data == null || data.length < 1)
                return 0;
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Only single bytes and a raw block are read here, so the byte order setting changes
            // nothing.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            this.op = CHexConver.byteToInt(buffer.get());
            if (buffer.hasRemaining()) {
                // Everything after the op byte goes into parameter, so a successful parse returns
                // the full input length, e.g. 3 for {0x23, 0x01, 0x05}.
                this.parameter = new byte[buffer.remaining()];
                buffer.get(this.parameter);
            } else {
                // A lone op byte leaves an empty array, not null.
                this.parameter = new byte[0];
            }
            return buffer.position();
        }

        @Override
        public byte[] toData() {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // write(int) keeps only the low 8 bits, so an op of 0x123 would go out as 0x23.
            bos.write(this.op);
            // A null or empty parameter gives a one-byte result that holds only op.
            if (this.parameter != null && this.parameter.length > 0) {
                try {
                    // A ByteArrayOutputStream writes to memory, so this catch only meets the
                    // checked-exception declaration of write(byte[]).
                    bos.write(this.parameter);
                } catch (IOException ignored) {
                }
            }
            return bos.toByteArray();
        }

        @Override
        public String toString() {
            return "Param{" +
                    "op=" + op +
                    ", parameter=" + CHexConver.byte2HexStr(parameter) +
                    '}';
        }
    }

    /**
     * 回复参数
     */
    public static class Response extends CommonResponse implements IDataOp {

        /**
         * 操作符: AuracastAssistantCmd.OP_XXX
         */
        private int op;

        /**
         * 回复数据
         */
        private byte[] responseData;

        public Response() {
            this.op = 0;
            this.responseData = new byte[0];
        }

        public Response(int op, byte[] responseData) {
            this.op = op;
            this.responseData = responseData;
        }

        public int getOp() {
            return op;
        }

        public byte[] getResponseData() {
            return responseData;
        }

        @Override
        public int parseData(byte[] data) {
            if (data == null || data.length < 1)
                return 0;
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Stores the whole reply, op byte included, before it is split; this does not happen
            // for null or empty input, which returns earlier.
            setRawData(data);
            this.op = CHexConver.byteToInt(buffer.get());
            if (buffer.hasRemaining()) {
                // The reply body is everything after the op byte, so the return value equals the
                // reply length.
                this.responseData = new byte[buffer.remaining()];
                buffer.get(this.responseData);
            } else {
                this.responseData = new byte[0];
            }
            return buffer.position();
        }

        @Override
        public byte[] toData() {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // As in Param, only the low 8 bits of op are written.
            bos.write(this.op);
            if (this.responseData != null && this.responseData.length > 0) {
                try {
                    bos.write(this.responseData);
                } catch (IOException ignored) {
                }
            }
            return bos.toByteArray();
        }

        @Override
        public String toString() {
            return "Response{" +
                    "op=" + op +
                    ", responseData=" + CHexConver.byte2HexStr(responseData) +
                    '}';
        }
    }

    /**
     * 构造方法
     * @param param 参数
     */
    public AuracastAssistantCmd(Param param) {
        // Every build method below goes through this constructor, so each uses flag 2.
        this(2, param);
    }

    /**
     * 构造方法
     * @param flag  命令类型标识
     * @param param 参数
     */
    public AuracastAssistantCmd(int flag, Param param) {
        // The code 53 and the name are the same for every instance; only the flag varies.
        super(53, "AuracastAssistantCmd", flag);
        // setParam can only run after super, so the param is attached once the base has its code
        // and flag.
        setParam(param);
    }

    /**
     * 构造添加Auracast广播源命令
     * @param source  Auracast source参数
     * @return 命令
     */
    public static AuracastAssistantCmd buildAddSourceCmd(AuracastBroadcast source) {
        // The source is encoded by AddSourceParam and sent as this command's param.
        return new AuracastAssistantCmd(new AddSourceParam(source));
    }

    /**
     * 构造查询当前正在操作的广播源命令
     * @return 命令
     */
    public static AuracastAssistantCmd buildGetOperatingSourceCmd() {
        return new AuracastAssistantCmd(new GetOperatingSourceParam());
    }

    /**
     * 构造设备登录命令
     * @return 命令
     */
    public static AuracastAssistantCmd buildLoginCmd(String password) {
        // With an ASCII-compatible default charset, "ab" goes out as {0x20, 0x02, 0x61, 0x62},
        // which is op, length byte, then password bytes.
        return new AuracastAssistantCmd(new LoginParam(password));
    }

    /**
     * 构造修改已登录设备的登录密码命令
     * @return 命令
     */
    public static AuracastAssistantCmd buildModifyLoginPwdCmd(String oldPassword, String newPassword) {
        // The old and new passwords are each sent with their own length byte, old first.
        return new AuracastAssistantCmd(new ModifyLoginPwdParam(oldPassword, newPassword));
    }

    /**
     * 构造读取设备属性列表命令
     * @return 命令
     */
    public static AuracastAssistantCmd buildReadDeviceStateCmd(int ... attrs) {
        // The varargs array is handed to ReadDeviceStateParam as given; with no arguments it is
        // empty.
        return new AuracastAssistantCmd(new ReadDeviceStateParam(attrs));
    }

    /**
     * 构造重启命令
     * @return 重启命令
     */
    public static AuracastAssistantCmd buildRebootCmd() {
        // Reboot, reset and shutdown all send op 0x23 with one action byte; here it is {0x23,
        // 0x01}.
        return new AuracastAssistantCmd(new RebootParam(ACTION_REBOOT));
    }

    /**
     * 构造删除Auracast广播播放源命令
     * @return 删除命令
     */
    public static AuracastAssistantCmd buildRemoveSourceCmd() {
        return new AuracastAssistantCmd(new RemoveSourceParam());
    }

    /**
     * 构造重置命令
     * @return 重置命令
     */
    public static AuracastAssistantCmd buildResetCmd() {
        // Encodes as {0x23, 0x02}.
        return new AuracastAssistantCmd(new RebootParam(ACTION_RESET));
    }

    /**
     * 构造扫描Auracast命令
     * @param action 0: 停止扫描， 1:开启扫描， 2:查询扫描状态
     * @return 命令
     */
    public static AuracastAssistantCmd buildScanAuracastBroadcastCmd(int action) {
        // The action is sent as the single byte after op 0x01, e.g. 1 gives {0x01, 0x01} to start
        // scanning.
        return new AuracastAssistantCmd(new ScanParam(action));
    }

    /**
     * 构造Auracast Broadcast Settings 配置参数
     * @param settings 配置参数
     * @return 命令
     */
    public static AuracastAssistantCmd buildSetAuracastBroadcastSettingsCmd(TransmitterSettings settings) {
        return new AuracastAssistantCmd(new SetAuracastBroadcastSettingsParam(settings));
    }

    /**
     * 构造关机命令
     * @return 关机命令
     */
    public static AuracastAssistantCmd buildShutdownCmd() {
        // Encodes as {0x23, 0x00}.
        return new AuracastAssistantCmd(new RebootParam(ACTION_SHUTDOWN));
    }
}
