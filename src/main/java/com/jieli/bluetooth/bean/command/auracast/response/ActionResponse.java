/*
 * Parses and builds an Auracast assistant response whose body is an action byte, then a length
 * byte, then that many payload bytes. It is accepted only when its op matches the op code given at
 * construction. The one-argument constructor starts with action -1 and an empty payload, and a
 * successful parseData overwrites both.
 */
package com.jieli.bluetooth.bean.command.auracast.response;

import outline.StringBuilderOutline;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.bean.command.auracast.param.ActionParam;
import com.jieli.bluetooth.utils.CHexConver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @ClassName: ActionResponse
 * @Description: Action操作 应答
 */
public class ActionResponse extends AuracastAssistantCmd.Response {
    private final int opCode;
    private int action;
    private byte[] payload;

    public ActionResponse(int opCode) {
        this(opCode, -1, new byte[0]);
    }

    public int getAction() {
        return action;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int parseData(byte[] data) {
        int ret = super.parseData(data);
        if (ret > 0) {
            // A reply for another op reports 0, so the caller treats it as not parsed, and action
            // and payload keep their prior values.
            if (getOp() != opCode) return 0;
            byte[] realData = getResponseData();
            if (realData == null || realData.length < 2) return 0;
            ByteBuffer bb = ByteBuffer.wrap(realData);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            int act = CHexConver.byteToInt(bb.get());
            int len = CHexConver.byteToInt(bb.get());
            // A declared length longer than the bytes left fails the parse: a body of {05, 03, AA,
            // BB} gives 0, while {05, 02, AA, BB} gives action 5 and payload {AA, BB}, and bytes
            // after the payload are ignored.
            if (len < 0 || len > bb.remaining()) return 0;
            this.action = act;
            this.payload = new byte[len];
            if (len > 0) {
                bb.get(payload);
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionResponse{opCode=").append(opCode).append(", op=")
                .append(getOp()).append(", action=").append(action).append(", payload=");
        return StringBuilderOutline.appendBytesAndClose(payload, builder, '}');
    }

    public ActionResponse(int opCode, int action, byte[] payload) {
        super(opCode, ActionParam.convertPayload(action, payload));
        this.opCode = opCode;
        this.action = action;
        this.payload = payload;
    }
}
