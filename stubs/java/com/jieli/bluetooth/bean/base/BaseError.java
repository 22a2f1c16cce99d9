// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.BaseError: only what the app uses.
package com.jieli.bluetooth.bean.base;

/** An RCSP failure: a code, an optional sub-code, a message, and the command it belongs to. */
public class BaseError {
    private int code;
    private int subCode;
    private String message;
    private int opCode;
    private int sn;

    public BaseError(int code) {
        this.code = code;
    }

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public BaseError(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getSn() {
        return sn;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public BaseError setSn(int sn) {
        this.sn = sn;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", subCode=" + subCode + ", opCode=" + opCode + ", sn=" + sn + ", message='" + message + "'}";
    }
}
