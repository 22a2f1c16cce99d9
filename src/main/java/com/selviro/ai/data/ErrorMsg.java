package com.selviro.ai.data;

/** An engine error for the screens: which model reported it, its code and its message. */
public class ErrorMsg {
    private final String tag;
    private final int code;
    private final String msg;

    public ErrorMsg(String tag, int code, String msg) {
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorMsg(tag=" + tag + ", code=" + code + ", msg=" + msg + ")";
    }
}
