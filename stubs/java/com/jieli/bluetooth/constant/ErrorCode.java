// Stand-in for the Jieli SDK class com.jieli.bluetooth.constant.ErrorCode: only the members the app calls.
package com.jieli.bluetooth.constant;

public final class ErrorCode {
    private ErrorCode() {
    }

    public static String code2Msg(int code) {
        switch (code) {
            case 0: return "Success";
            case 4097: return "Invalid parameter";
            case 4118: return "Function not supported";
            case 8198: return "Device not connected";
            case 8199: return "Device in a call";
            case 8200: return "Device busy";
            case 12290: return "Send data failed";
            case 12292: return "Bad response";
            case 12293: return "Parse response failed";
            case 12295: return "Waiting for reply timed out";
            case 12303: return "Device reply a bad result";
            case 12305: return "Operation in progress";
            case 12308: return "Data handling failed";
            default: return "Error code " + code;
        }
    }
}
