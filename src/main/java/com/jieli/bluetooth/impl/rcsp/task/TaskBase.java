/*
 * Shared base for device tasks. It keeps the running flag, a main-looper handler for timeouts, and
 * the callbackX/notifyX pairs that report start, progress, stop, cancel and error to an
 * OnTaskStateListener. Start, stop, cancel and error callbacks set isRunning first, then run the
 * matching notifyX on the main thread: directly if already there, otherwise through uiHandler. The
 * stop, cancel and error notifications clear every pending uiHandler message, so a pending timeout
 * cannot fire after the task has ended. Subclasses implement start and cancel and override
 * handleTaskMessage to react to their timeout messages.
 */
package com.jieli.bluetooth.impl.rcsp.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

public abstract class TaskBase {
    protected final String tag = getClass().getSimpleName();

    /**
     * A main-looper handler whose messages go to handleTaskMessage; it carries timeouts and posted
     * notifications.
     */
    protected final Handler uiHandler;
    protected final OnTaskStateListener listener;
    protected final RcspOpImpl rcspOp;

    protected static final int MSG_WAITING_FOR_DATA_TIMEOUT = 0x1122;

    public static final int ERR_SUCCESS = 0;
    public static final int ERR_PARAM = 0x1001;
    public static final int ERR_FUNC_NOT_SUPPORT = 0x1016;
    public static final int ERR_DEVICE_NOT_CONNECT = 0x2006;
    public static final int ERR_DEVICE_IN_CALL = 0x2007;
    public static final int ERR_BUSY = 0x2008;
    public static final int ERR_IN_PROGRESS = 0x3011;
    public static final int ERR_WAIT_DATA_TIMEOUT = 0x3010;
    public static final int ERR_IO_EXCEPTION = 0x5002;

    /**
     * Timeout in milliseconds, that is 20 seconds.
     */
    protected static long TIMEOUT = 20 * 1000L;
    /**
     * Written by the callback methods and read from several threads, hence volatile.
     */
    protected volatile boolean isRunning;

    public TaskBase(RcspOpImpl rcspOp, OnTaskStateListener listener) {
        this.uiHandler = new Handler(Looper.getMainLooper(), this::handleTaskMessage);
        this.rcspOp = rcspOp;
        this.listener = listener;
    }

    public abstract int start();

    public abstract int cancel(int reason);

    public BluetoothDevice getDevice() {
        return rcspOp.getConnectedDevice();
    }

    public DeviceInfo getDeviceInfo() {
        return rcspOp.getDeviceInfo();
    }

    public boolean isDeviceInCalling() {
        DeviceInfo info = getDeviceInfo();
        return info != null && info.getPhoneStatus() == 1;
    }

    public boolean isFileOperating() {
        // Bit 1 of the device's shared work state marks a file operation by any task;
        // setFileWorkState sets and clears it.
        return CHexConver.readBitValue(rcspOp.getStatusManager().getWorkState(getDevice()), 1);
    }

    public boolean isRun() {
        return isRunning;
    }

    public int checkDeviceIsReady() {
        // Checked in order: already running, another file operation, then a phone call; the first
        // one that applies decides the code.
        if (isRun()) {
            JL_Log.i(tag, "start", "Transferring.");
            return ERR_IN_PROGRESS;
        }
        if (isFileOperating()) {
            JL_Log.i(tag, "start", "Other file transfer tasks are in progress.");
            return ERR_BUSY;
        }
        if (isDeviceInCalling()) {
            JL_Log.i(tag, "start", "The device is in talk mode.");
            return ERR_DEVICE_IN_CALL;
        }
        return ERR_SUCCESS;
    }

    public boolean handleTaskMessage(Message msg) {
        // By default every message is consumed without any action.
        return true;
    }

    public void removeTimeoutTask(int what) {
        uiHandler.removeMessages(what);
    }

    public void startTimeoutTask(int what, long timeout) {
        // Replaces any pending message with the same code, so calling this for each packet
        // restarts the countdown.
        removeTimeoutTask(what);
        uiHandler.sendEmptyMessageDelayed(what, timeout);
    }

    public void runInMainThread(Runnable runnable) {
        if (runnable == null) return;
        // Runs inline when already on the main thread and posts otherwise, so any non-null
        // runnable runs on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        uiHandler.post(runnable);
    }

    public void callbackStart() {
        isRunning = true;
        // isRunning is true before the listener hears onStart.
        runInMainThread(new StopOrStartRunnable(this, 1));//开始启动任务
    }

    public final void notifyStart() {
        JL_Log.d(tag, "callbackStart", "start");
        if (listener != null) {
            listener.onStart();
        }
    }

    public void callbackProgress(int progress) {
        runInMainThread(new ProgressOrCancelRunnable(this, progress, 0));
    }

    public final void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public void callbackStop() {
        isRunning = false;
        runInMainThread(new StopOrStartRunnable(this, 0));
    }

    public final void notifyStop() {
        JL_Log.d(tag, "callbackStop", "Success");
        // Drops pending timeouts and any notifications still waiting in uiHandler's queue.
        uiHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onStop();
        }
    }

    public void setFileWorkState(BluetoothDevice device, boolean enable) {
        int state = rcspOp.getStatusManager().getWorkState(getDevice());
        // Read-modify-write of bit 1 in the status manager's work state.
        state = CHexConver.writeBitValue(state, 1, enable);
        rcspOp.getStatusManager().updateWorkState(device, state);
    }

    public void callbackCancel(int reason) {
        isRunning = false;
        runInMainThread(new ProgressOrCancelRunnable(this, reason, 1));//取消任务
    }


    public final void notifyCancel(int reason) {
        JL_Log.w(tag, "callbackCancel", "reason : " + reason);
        uiHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onCancel(reason);
        }
    }

    public void callbackError(int errorCode, String message) {
        isRunning = false;
        runInMainThread(() -> notifyError(errorCode, message));
    }

    public final void notifyError(int errorCode, String message) {
        JL_Log.w(tag, "callbackError", "code : " + CommonUtil.formatInt(errorCode) + ", " + message);
        uiHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onError(errorCode, message);
        }
    }
}
