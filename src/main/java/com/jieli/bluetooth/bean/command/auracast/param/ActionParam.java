/*
 * Lays out an op's block as an action byte, a payload length byte, then the payload, and decodes
 * that layout again after the base parse. The op code is fixed when the object is built, and
 * parseData rejects data whose op byte differs. For example, op 0x04, action 1 and payload {0xAA}
 * encode as {0x04, 0x01, 0x01, 0xAA}.
 */
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ActionParam
 *
 * 统一的 ACTION 参数
 */
public class ActionParam extends AuracastAssistantCmd.Param {
    private final int opCode;
    private int action;
    private byte[] payload;

    public ActionParam(int opCode) {
        // write(int) keeps the low 8 bits of -1, so this default block is {0xFF, 0x00}.
        this(opCode, -1, new byte[0]);
    }

    public ActionParam(int opCode, int action, byte[] payload) {
        // super must run first, so the block is built from the arguments before any field is set.
        super(opCode, convertPayload(action, payload));
        this.opCode = opCode;
        this.action = action;
        // The encoded block is a separate array, so later edits to payload do not change toData.
        this.payload = payload;
    }

    public int getAction() {
        return action;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int parseData(byte[] data) {
        int pos = super.parseData(data);
        // A base failure of 0 is passed straight through.
        if (pos <= 0) {
            return pos;
        }
        // By this point the base op and parameter are already overwritten, so a rejected parse
        // still changes them; only action and payload keep their old values.
        if (getOp() != opCode) {
            return 0;
        }
        byte[] paramData = getParameter();
        // At least the action and length bytes are needed.
        if (paramData == null || paramData.length < 2) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(paramData);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int actionValue = CHexConver.byteToInt(buffer.get());
        int payloadLen = CHexConver.byteToInt(buffer.get());
        // A declared length longer than what is left, e.g. {0x01, 0x03, 0xAA}, returns 0 with
        // action and payload untouched; bytes after the payload are ignored.
        if (payloadLen < 0 || payloadLen > buffer.remaining()) {
            return 0;
        }
        this.action = actionValue;
        this.payload = new byte[payloadLen];
        if (payloadLen > 0) {
            buffer.get(this.payload);
        }
        // Returns the base position, which is the full input length, not the number of bytes this
        // layout used.
        return pos;
    }

    @Override
    public String toString() {
        return "ActionParam{" +
                "opCode=" + opCode +
                ", op=" + getOp() +
                ", action=" + action +
                ", payload=" + CHexConver.byte2HexStr(payload) +
                '}';
    }

    /**
     * 构造协议参数：Action(1B) + Payload Length(1B) + Payload(N)
     *
     * @param action  操作码
     * @param payload 扩展内容（可为空）
     * @return 编码后的字节数组
     */
    public static byte[] convertPayload(int action, byte[] payload) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(action);
        int payloadLen = payload == null ? 0 : payload.length;
        // The length goes through write(int), so a 300-byte payload gets a length byte of 44 while
        // all 300 bytes are still written.
        bos.write(payloadLen);
        if (payloadLen > 0) {
            try {
                bos.write(payload);
            } catch (IOException ignored) {
            }
        }
        return bos.toByteArray();
    }
}
