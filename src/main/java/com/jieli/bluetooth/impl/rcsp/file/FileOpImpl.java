/*
 * Runs file operations for the connected device through one shared instance. Browsing, formatting
 * and playback go to the shared FileBrowseManager, while big-file create, read and delete run as a
 * single TaskBase held in task. A browse lives in browseParam from listFiles until the observer
 * sees the read stop or fail, and it collects the received entries along the way. A play request
 * waits in playCallback until the observer reports its result. Each slot lets only one operation
 * run at a time, and a second caller gets ERR_IN_PROGRESS, logged and forwarded with the message
 * from ErrorCode.code2Msg.
 */
package com.jieli.bluetooth.impl.rcsp.file;

import common.CallbackHelper;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.file.BrowseResult;
import com.jieli.bluetooth.bean.file.op.CreateFileParam;
import com.jieli.bluetooth.bean.file.op.DeleteFileParam;
import com.jieli.bluetooth.bean.file.op.ReadFileParam;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.impl.rcsp.BaseFunction;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.impl.rcsp.task.CreateFileTask;
import com.jieli.bluetooth.impl.rcsp.task.DeleteFileTask;
import com.jieli.bluetooth.impl.rcsp.task.ReadFileTask;
import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.bluetooth.interfaces.rcsp.IFileOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.Folder;
import com.jieli.filebrowse.bean.RegFile;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.DeleteCallback;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.OperatCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作实现类
 */
public class FileOpImpl extends BaseFunction implements IFileOp {
    /**
     * Double-checked singleton, where volatile lets other threads see a fully built instance;
     * destroy clears it so the next instance() call builds a fresh one.
     */
    public static volatile FileOpImpl sInstance;
    public final FileBrowseManager browseManager;
    /**
     * Shared by createBigFile, readBigFile and deleteFile, so only one of them runs at a time; the
     * last task stays referenced after it finishes.
     */
    public TaskBase task = null; // 文件传输任务
    /**
     * Non-null only while a browse is open, and that alone makes a second listFiles fail.
     */
    public BrowseParam browseParam; // 浏览参数
    /**
     * Set by playMusic and consumed once by OnFlayCallback.
     */
    public OnRcspActionCallback<Boolean> playCallback;
    // 文件操作回调
    public final FileObserver fileObserver = new FileObserver() {

        @Override
        public void onSdCardStatusChange(List<SDCardBean> devHandlerArray) {

        }

        // Entries arrive in batches and are appended to the open browse; a batch that arrives with
        // no browse open is dropped.
        @Override
        public void onFileReceiver(List<FileStruct> fileStructArray) {
            BrowseParam browseParam = FileOpImpl.this.browseParam;
            if (browseParam == null) return;

            browseParam.getFiles().addAll(fileStructArray);
        }

        @Override
        public void onFileReadStart() {
            // do nothing
        }

        @Override
        public void onFileReadStop(boolean complete) {
            BrowseParam browseParam = FileOpImpl.this.browseParam;
            if (browseParam == null) return;

            OnFlowStateCallback<BrowseResult> callback = browseParam.getCallback();
            // The list is copied because releaseBrowseParam clears the original, so the result
            // keeps its entries.
            BrowseResult result = new BrowseResult(browseParam.getFolder(),
                    new ArrayList<>(browseParam.getFiles()), complete);

            // The browse is released before the callback runs, so the callback can start another
            // listFiles without getting ERR_IN_PROGRESS.
            releaseBrowseParam();

            if (null != callback) callback.onStop(getConnectedDevice(), result);
        }

        @Override
        public void onFileReadFailed(int error) {
            BrowseParam browseParam = FileOpImpl.this.browseParam;
            if (browseParam == null) return;

            // Callback and device are read before the browse is released, then the manager's error
            // code is reported.
            OnFlowStateCallback<BrowseResult> callback = browseParam.getCallback();
            BluetoothDevice device = browseParam.getDevice();

            releaseBrowseParam();

            reportFlowError("onFileReadFailed", callback, device, error);
        }

        @Override
        public void OnFlayCallback(boolean isSuccess) {
            // Reading and clearing the slot answers each play request once; a result with no
            // request waiting is ignored.
            OnRcspActionCallback<Boolean> callback = playCallback;
            if (callback == null) return;
            playCallback = null;
            callback.onSuccess(getConnectedDevice(), isSuccess);
        }
    };

    /**
     * Only the first call's rcspOp is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static FileOpImpl instance(RcspOpImpl rcspOp) {
        if (sInstance == null) {
            synchronized (FileOpImpl.class) {
                if (sInstance == null) {
                    sInstance = new FileOpImpl(rcspOp);
                }
            }
        }
        return sInstance;
    }

    public FileOpImpl(RcspOpImpl rcspOp) {
        super(rcspOp);
        browseManager = FileBrowseManager.getInstance();
        // The observer stays registered on the shared manager until destroy removes it.
        browseManager.addFileObserver(fileObserver);
    }

    @Override
    public List<SDCardBean> getOnlineStorage() {
        return browseManager.getOnlineDev();
    }

    @Override
    public Folder getCurrentFolder(SDCardBean sdCard) {
        return browseManager.getCurrentReadFile(sdCard);
    }

    @Override
    public boolean isFileOperating(BluetoothDevice device) {
        // True while the manager is reading, or while a flow of kind 1 runs for this device; the
        // device matters only for the flow check.
        return browseManager.isReading() || isFlowRunning(device, 1);
    }

    @Override
    public boolean isFileTransferring(BluetoothDevice device) {
        // Only create and read tasks count, so a running DeleteFileTask yields false; the device
        // argument is not consulted.
        if ((task instanceof CreateFileTask || task instanceof ReadFileTask)
                && null != task && task.isRun()) {
            return true;
        }
        return false;
    }

    @Override
    public void listFiles(BluetoothDevice device, Folder folder, int startNumber, int count, OnFlowStateCallback<BrowseResult> callback) {
        if (null != browseParam) {
            reportFlowError("listFiles", callback, device, TaskBase.ERR_IN_PROGRESS);
            return;
        }
        // Set before the manager call so that the observer's batches and stop or failure events
        // find it.
        browseParam = new BrowseParam(device, folder, startNumber, count, callback);
        // count becomes the manager's page size and is changed only when it differs; for example,
        // count 20 with a page size of 10 sets it to 20.
        if (browseManager.getPageSize() != count) {
            browseManager.setPageSize(count);
        }
        if (callback != null) {
            callback.onStart(device);
        }
        int ret = browseManager.listFiles(folder, startNumber);
        // A nonzero return means no read started; onStart was already sent, so the slot is freed
        // and the error follows it.
        if (ret != 0) {
            releaseBrowseParam();
            reportFlowError("listFiles", callback, device, ret);
        }
    }

    @Override
    public void formatStorage(SDCardBean storage, OnFlowStateCallback<Integer> callback) {
        // Storage that carries no device falls back to the current connection.
        BluetoothDevice device = storage.getDevice();
        if (null == device) {
            device = getConnectedDevice();
        }
        if (callback != null) {
            callback.onStart(device);
        }
        BluetoothDevice finalDevice = device;
        int ret = browseManager.formatDevice(storage, new OperatCallback() {
            @Override
            public void onSuccess() {
                // On success the storage's device handler is reported as the result.
                if (null != callback) callback.onStop(finalDevice, storage.getDevHandler());
            }

            @Override
            public void onError(int code) {
                reportFlowError("formatStorage", callback, finalDevice, code);
            }
        });
        // A nonzero return means formatting did not start; the error is reported for the same
        // device.
        if (ret != 0) {
            reportFlowError("formatStorage", callback, device, ret);
        }
    }

    @Override
    public void cancelBigFileTransfer(BluetoothDevice device, int reason, OnRcspActionCallback<Boolean> callback) {
        // The callback gets exactly one onSuccess: true only when a create or read task is running
        // and cancel returns 0, otherwise false; onError is never used.
        boolean isSuccess = false;
        if (isFileTransferring(device)) {
            int ret = task.cancel(reason);
            JL_Log.i(tag, "cancelBigFileTransfer", "ret = " + ret);
            if (ret == 0) {
                isSuccess = true;
                if (null != callback) {
                    callback.onSuccess(device, true);
                }
            }
        }
        if (!isSuccess && null != callback) {
            callback.onSuccess(device, false);
        }
    }

    @Override
    public void createBigFile(CreateFileParam param, OnTaskStateListener callback) {
        // A running task of any kind, including a delete, blocks a new one.
        if (null != task && task.isRun()) {
            reportTaskError("createBigFile", callback, TaskBase.ERR_IN_PROGRESS);
            return;
        }
        // The new task replaces the old reference even if its start then fails.
        task = new CreateFileTask(rcspOp, param, callback);
        int ret = task.start();
        if (ret != 0) {
            reportTaskError("createBigFile", callback, ret);
        }
    }

    @Override
    public void readBigFile(ReadFileParam param, OnTaskStateListener callback) {
        if (null != task && task.isRun()) {
            reportTaskError("readBigFile", callback, TaskBase.ERR_IN_PROGRESS);
            return;
        }
        task = new ReadFileTask(rcspOp, param, callback);
        int ret = task.start();
        if (ret != 0) {
            reportTaskError("readBigFile", callback, ret);
        }
    }

    @Override
    public void deleteFile(DeleteFileParam param, DeleteCallback callback) {
        // Delete errors go through DeleteCallback as onError with a null second argument, followed
        // by onFinish.
        if (null != task && task.isRun()) {
            if (null != callback) {
                callback.onError(TaskBase.ERR_IN_PROGRESS, null);
                callback.onFinish();
            }
            return;
        }
        task = new DeleteFileTask(rcspOp, param, callback, null);
        int ret = task.start();
        if (ret != 0) {
            if (null != callback) {
                callback.onError(ret, null);
                callback.onFinish();
            }
        }
    }

    @Override
    public void playMusic(BluetoothDevice device, RegFile path, OnRcspActionCallback<Boolean> callback) {
        // Only one play request may wait for its result at a time.
        if (playCallback != null) {
            CallbackHelper.notifyError(TaskBase.ERR_IN_PROGRESS, tag, "playMusic", callback, device);
            return;
        }
        playCallback = callback;
        int result = browseManager.playFile(path);
        // The slot is cleared on failure so that a later playMusic is not blocked.
        if (result != 0) {
            playCallback = null;
            CallbackHelper.notifyError(result, tag, "playMusic", callback, device);
        }
    }

    /**
     * Cancels any task with reason 0, and drops the pending browse and play state without calling
     * their callbacks. It then unregisters the observer and clears the singleton.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null != task) {
            task.cancel(0);
            task = null;
        }
        releaseBrowseParam();
        playCallback = null;
        browseManager.removeFileObserver(fileObserver);
        sInstance = null;
    }

    /**
     * Clears the collected list as well as the reference, so any holder of the old param sees no
     * files.
     */
    public final void releaseBrowseParam() {
        if (null != browseParam) {
            browseParam.getFiles().clear();
        }
        browseParam = null;
    }

    public final BluetoothDevice getConnectedDevice() {
        return rcspOp.getConnectedDevice();
    }

    /**
     * The error is logged with its message and then passed to the callback; with a null callback
     * it is only logged.
     */
    public final <T> void reportFlowError(String funcName, OnFlowStateCallback<T> callback, BluetoothDevice device, int errorCode) {
        reportFlowErrorWithMsg(funcName, callback, device, errorCode, ErrorCode.code2Msg(errorCode));
    }

    public final <T> void reportFlowErrorWithMsg(String funcName, OnFlowStateCallback<T> callback, BluetoothDevice device, int errorCode, String errorMsg) {
        JL_Log.e(tag, funcName, "(onFlowError) ---> device : " + device + ", code : " + errorCode + ", " + errorMsg);
        if (callback == null) return;
        callback.onError(device, errorCode, errorMsg);
    }

    /**
     * Task listeners take no device, so only the code and the message are forwarded.
     */
    public final void reportTaskError(String funcName, OnTaskStateListener callback, int errorCode) {
        reportTaskErrorWithMsg(funcName, callback, errorCode, ErrorCode.code2Msg(errorCode));
    }

    public final void reportTaskErrorWithMsg(String funcName, OnTaskStateListener callback, int errorCode, String errorMsg) {
        JL_Log.e(tag, funcName, "(onTaskError) ---> code : " + errorCode + ", " + errorMsg);
        if (callback == null) return;
        callback.onError(errorCode, errorMsg);
    }
}
