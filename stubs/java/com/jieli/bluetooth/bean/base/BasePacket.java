// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.BasePacket: only the members the app calls.
package com.jieli.bluetooth.bean.base;

public class BasePacket {
    private final int type;
    private final int opCode;
    private final int opCodeSn;
    private final int hasResponse;
    private final byte[] paramData;

    public BasePacket(int type, int opCode, int opCodeSn, int hasResponse, byte[] paramData) {
        this.type = type;
        this.opCode = opCode;
        this.opCodeSn = opCodeSn;
        this.hasResponse = hasResponse;
        this.paramData = paramData;
    }

    /** 1 for a command the device sends, 0 for a reply. */
    public int getType() { return type; }
    public int getOpCode() { return opCode; }
    public int getOpCodeSn() { return opCodeSn; }
    public int getHasResponse() { return hasResponse; }
    public byte[] getParamData() { return paramData; }
}
