// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

/** Reports true when the device accepted the command. */
public class BooleanRcspActionCallback extends CustomRcspActionCallback<Boolean> {
    public BooleanRcspActionCallback(String opName, OnRcspActionCallback<Boolean> callback) {
        super(opName, callback, new StatusParser());
    }

    public BooleanRcspActionCallback(String tag, String opName, OnRcspActionCallback<Boolean> callback) {
        super(tag, opName, callback, new StatusParser());
    }

    private static final class StatusParser extends CommonResponseParser<Boolean> {
        @Override
        public Boolean obtainResult(BluetoothDevice device, CommandBase command) {
            return command.getStatus() == 0;
        }
    }
}
