// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.CommandBase: only the members the app calls.
package com.jieli.bluetooth.bean.base;

import java.util.Objects;

public class CommandBase<P extends BaseParameter, R extends CommonResponse> {
    private final int id;
    private final String name;
    /** 2 when the sender waits for a reply, 0 otherwise. */
    private final int type;
    private int opCodeSn;
    private int status;
    private P param;
    private R response;

    public CommandBase(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getType() { return type; }
    public int getOpCodeSn() { return opCodeSn; }
    public void setOpCodeSn(int opCodeSn) { this.opCodeSn = opCodeSn; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public P getParam() { return param; }
    public void setParam(P param) { this.param = param; }
    public R getResponse() { return response; }
    public void setResponse(R response) { this.response = response; }

    /** A reply from the device carries a response. */
    public boolean isResponseCmd() {
        return response != null;
    }

    public boolean equals(CommandBase other) {
        return other != null && other.id == id && other.opCodeSn == opCodeSn && other.type == type
                && Objects.equals(other.param, param);
    }

    @Override
    public String toString() {
        return name + "{id=" + id + ", sn=" + opCodeSn + ", type=" + type + ", status=" + status + ", param=" + param + ", response=" + response + '}';
    }
}
