// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.task.CreateFileTask: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp.task;

import com.jieli.bluetooth.bean.file.op.CreateFileParam;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;

/** File transfers need the earphone's file protocol, which the stand-in link does not speak: start() reports it. */
public class CreateFileTask extends TaskBase {
    private final CreateFileParam param;

    public CreateFileTask(RcspOpImpl rcspOp, CreateFileParam param, OnTaskStateListener listener) {
        super(rcspOp, listener);
        this.param = param;
    }

    @Override
    public int start() {
        int ret = checkDeviceIsReady();
        return ret != ERR_SUCCESS ? ret : ERR_FUNC_NOT_SUPPORT;
    }

    @Override
    public int cancel(int reason) {
        return ERR_SUCCESS;
    }
}
