// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.JL_Log;

/** Turns a command reply into an OnRcspActionCallback result through a parser. */
public class CustomRcspActionCallback<T> implements RcspCommandCallback {
    protected final String tag;
    protected final String opName;
    protected final OnRcspActionCallback<T> callback;
    protected final IResponseParser<T> parser;

    public CustomRcspActionCallback(String opName, OnRcspActionCallback<T> callback, IResponseParser<T> parser) {
        this("RcspAction", opName, callback, parser);
    }

    public CustomRcspActionCallback(String tag, String opName, OnRcspActionCallback<T> callback, IResponseParser<T> parser) {
        this.tag = tag;
        this.opName = opName;
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        if (command == null) {
            onErrCode(device, new BaseError(12292, ErrorCode.code2Msg(12292)));
            return;
        }
        if (command.getStatus() != 0) {
            onErrCode(device, new BaseError(12303, opName + ": device status " + command.getStatus()));
            return;
        }
        int code = parser == null ? 0 : parser.hasResult(device, command);
        if (code != 0) {
            onErrCode(device, new BaseError(code, ErrorCode.code2Msg(code)));
            return;
        }
        JL_Log.d(tag, opName, "onCommandResponse : " + command);
        if (callback != null) {
            callback.onSuccess(device, parser == null ? null : parser.obtainResult(device, command));
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        JL_Log.w(tag, opName, "onErrCode : " + error);
        if (callback != null) {
            callback.onError(device, error);
        }
    }
}
