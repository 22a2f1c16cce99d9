// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.handler.HandlerMessageCallback: only the members the app calls.
package com.jieli.bluetooth.tool.handler;

import android.os.Handler;
import android.os.Message;

/** Work-thread callback of RcspDataHandler: runs the Runnable a message carries. */
public class HandlerMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        return RcspDataHandler.runPostedMessage(msg);
    }
}
