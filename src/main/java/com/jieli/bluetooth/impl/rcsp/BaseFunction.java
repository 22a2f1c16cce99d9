/*
 * Base for feature classes that share an RcspOpImpl. It reads and sets per-device work-state flags
 * through the operator's status manager. It also queues timeout messages and runnables on one
 * Handler bound to the main looper, all of which destroy clears. handleUIMessage is a hook that
 * returns true here.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.dispatch.MessageRouter;

import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.JL_Log;

/**
 * 功能实现类基类
 */
public class BaseFunction {

    protected final String tag = getClass().getSimpleName();
    protected final RcspOpImpl rcspOp;

    protected final Handler uiHandler;

    public BaseFunction(RcspOpImpl rcspOp) {
        this.rcspOp = rcspOp;
        // The Handler runs on the main looper, so timeout messages and posted runnables execute on
        // the UI thread; its callback is a MessageRouter given this instance.
        uiHandler = new Handler(Looper.getMainLooper(), new MessageRouter(2, this));
        JL_Log.i(tag, "init", "clazz : " + this);
    }

    public void addTimeoutTask(int messageWhat, BluetoothDevice device, long delay) {
        // Negative what values are clamped to 0. Any pending message with the same what is removed
        // first, so each what has at most one pending timeout, and re-adding restarts its delay.
        if (messageWhat < 0) messageWhat = 0;
        removeTimeoutTask(messageWhat);
        if (null == device) {
            uiHandler.sendEmptyMessageDelayed(messageWhat, delay);
            return;
        }
        Message message = uiHandler.obtainMessage(messageWhat, device);
        uiHandler.sendMessageDelayed(message, delay);
    }

    public void destroy() {
        // Passing null removes every pending message and posted runnable on this handler,
        // including delayed tasks from runInMainThread.
        uiHandler.removeCallbacksAndMessages(null);
        JL_Log.i(tag, "destroy", "clazz : " + this);
    }

    public int getWorkState(BluetoothDevice device) {
        return rcspOp.getStatusManager().getWorkState(device);
    }

    public boolean handleUIMessage(Message msg) {
        return true;
    }

    public boolean isFlowRunning(BluetoothDevice device, int flow) {
        int state = getWorkState(device);
        return CHexConver.readBitValue(state, flow);
    }

    public void removeTimeoutTask(int messageWhat) {
        uiHandler.removeMessages(messageWhat);
    }

    public void runInMainThread(Runnable runnable) {
        runInMainThread(runnable, 0);
    }

    public void runInMainThread(Runnable runnable, long delayMs) {
        if (null == runnable) return;
        // A delay of 0 or less runs the task at once when already on the main thread and posts it
        // otherwise; only positive delays are deferred.
        if (delayMs > 0) {
            uiHandler.postDelayed(runnable, delayMs);
        } else if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void setWorkState(BluetoothDevice device, int flow, boolean set) {
        int currentWorkState = getWorkState(device), targetState;
        targetState = CHexConver.writeBitValue(currentWorkState, flow, set);
        rcspOp.getStatusManager().updateWorkState(device, targetState);
    }
}
