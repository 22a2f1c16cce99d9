// Stand-in for the SDK class com.jieli.bluetooth.tool.DataHandler: only the members the app calls.
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.data.SendDataInfo;

public class DataHandler {
    /** Reports a failed send to the callbacks of the packet (run by app.dispatch.DispatchTask kind 7). */
    public void b(SendDataInfo info, BaseError error) {
        if (info.getRcspCmdCallback() != null) {
            info.getRcspCmdCallback().onErrCode(info.getDevice(), error);
        }
        if (info.getCallback() != null) {
            info.getCallback().onErrCode(error);
        }
    }
}
