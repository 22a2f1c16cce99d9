// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.task.DeleteFileTask: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp.task;

import com.jieli.bluetooth.bean.file.op.DeleteFileParam;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.filebrowse.interfaces.DeleteCallback;

/** File transfers need the earphone's file protocol, which the stand-in link does not speak: start() reports it. */
public class DeleteFileTask extends TaskBase {
    private final DeleteFileParam param;

    public DeleteFileTask(RcspOpImpl rcspOp, DeleteFileParam param, DeleteCallback deleteCallback, OnTaskStateListener listener) {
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
