/*
 * Parses and builds a response whose body is one result byte, accepted only when the op equals the
 * op code given at construction. The one-argument constructor starts with result -1.
 */
package com.jieli.bluetooth.bean.command.auracast.response;

import outline.StringBuilderOutline;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * @ClassName: ResultResponse
 * @Description: 结果 应答
 */
public class ResultResponse extends AuracastAssistantCmd.Response {
    private final int opCode;
    private int result;

    public ResultResponse(int opCode) {
        this(opCode, -1);
    }

    public int getResult() {
        return result;
    }

    @Override
    public int parseData(byte[] data) {
        int ret = super.parseData(data);
        if (ret > 0) {
            if (getOp() != opCode) return 0;
            byte[] realData = getResponseData();
            // Only the first byte is read, and an empty body or a mismatched op reports 0 and
            // leaves result unchanged.
            if (realData.length < 1) return 0;
            this.result = CHexConver.byteToInt(realData[0]);
        }
        return ret;
    }

    @Override
    public String toString() {
        return StringBuilderOutline.appendAndClose(new StringBuilder("ResultResponse{opCode=").append(opCode)
                .append(", op=").append(getOp()).append(", result="), result, '}');
    }

    public ResultResponse(int opCode, int result) {
        // The result goes out as the single body byte produced by intToByte.
        super(opCode, new byte[]{CHexConver.intToByte(result)});
        this.opCode = opCode;
        this.result = result;
    }
}
