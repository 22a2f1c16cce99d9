/*
 * Reads one file from a connected device, either into a file path or, when the output name is
 * "byte_array_stream", into memory. start checks that the device is ready, then opens the output,
 * starts a worker HandlerThread, registers rcspCallback and sends the start command. The device
 * then pushes data packets and finally a stop or cancel command; rcspCallback queues packets and
 * the stop result on the worker handler, so they are handled one at a time in arrival order. Each
 * packet's offset is checked before it is written, and its CRC too when the device supports it. A
 * main-handler timeout fails the task if data stops arriving. Success, failure and cancel all
 * release the worker thread and output and clear the device's file-work bit.
 */
package com.jieli.bluetooth.impl.rcsp.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.ReadFileFromDeviceCmd;
import com.jieli.bluetooth.bean.file.op.ReadFileByClusterParam;
import com.jieli.bluetooth.bean.file.op.ReadFileByNameParam;
import com.jieli.bluetooth.bean.file.op.ReadFileByNameParam2;
import com.jieli.bluetooth.bean.file.op.ReadFileParam;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.CryptoUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ReadFileTask extends TaskBase {
    /**
     * Message codes for workHandler: a data packet travels in obj, and the device's stop result
     * travels in arg1.
     */
    public static final int MSG_RECEIVE_DATA = 0x2201;
    public static final int MSG_STOP_RESULT = 0x2202;

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * The concrete subclass must match getWay(), because sendStartCommand casts by way.
     */
    protected final ReadFileParam param;
    /**
     * Bound to workHandler, so worker messages reach onHandleWorkMessage on workThread.
     */
    public final Handler.Callback workCallback = this::onHandleWorkMessage;
    /**
     * Registered in prepareTask. Every handler ignores events while the task is not running or
     * when they come from another device, so the callback does nothing once the task has ended.
     */
    public final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            if (isRunning && BluetoothUtil.deviceEquals(getDevice(), device)) {
                // Any status other than 1 for this device fails the task.
                if (status != 1) {
                    onFailed("onConnection", ERR_DEVICE_NOT_CONNECT);
                }
            }
        }

        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase commandBase) {
            if (isRunning && BluetoothUtil.deviceEquals(getDevice(), device) && commandBase != null) {
                // Id 36 is handled as a ReadFileFromDeviceCmd sent by the device. The stop result
                // is queued behind every packet already queued, while a cancel ends the task at
                // once on this callback's thread.
                if (commandBase.getId() == 36) {
                    ReadFileFromDeviceCmd cmd = (ReadFileFromDeviceCmd) commandBase;
                    ReadFileFromDeviceCmd.Param param = cmd.getParam();
                    if (param != null) {
                        switch (param.op) {
                            case -128:
                                ReadFileFromDeviceCmd.StopParam stopParam = (ReadFileFromDeviceCmd.StopParam) param;
                                // If the worker handler is missing or its looper has quit,
                                // sendMessage fails and the task fails instead of waiting.
                                if (workHandler == null || !workHandler.sendMessage(workHandler.obtainMessage(MSG_STOP_RESULT, stopParam.ret, 0))) {
                                    onFailed("OP_STOP", 12308);
                                }
                                break;
                            case -127:
                                ReadFileFromDeviceCmd.CancelParam cancelParam = (ReadFileFromDeviceCmd.CancelParam) param;
                                cancelAndNotify(cancelParam.reason);
                                break;
                        }
                        // The device's command is answered with status 0 and no parameter, for
                        // stop, cancel and any other op alike.
                        cmd.setParam(null);
                        cmd.setStatus(0);
                        rcspOp.sendCommandResponse(device, cmd, null);
                    }
                }
            }
        }

        @Override
        public void onRcspDataCmd(BluetoothDevice device, CommandBase commandBase) {
            if (isRunning && BluetoothUtil.deviceEquals(getDevice(), device) && commandBase != null) {
                if (commandBase.getId() == 1) {
                    DataCmd cmd = (DataCmd) commandBase;
                    DataParam param = cmd.getParam();
                    if (param != null) {
                        byte[] buf = param.getData();
                        // Empty payloads are dropped and do not touch the timeout.
                        if (buf == null || buf.length == 0) return;
                        if (workHandler == null || !workHandler.sendMessage(workHandler.obtainMessage(MSG_RECEIVE_DATA, buf))) {
                            onFailed("onDeviceData", 12308);
                        }
                    }
                }
            }
        }
    };

    /**
     * Per-run state, cleared in prepareTask and again on release.
     */
    protected final CacheVar cacheVar = new CacheVar();
    /**
     * Hold the in-memory result after success; release() empties them, while releaseWork(false)
     * keeps them.
     */
    protected byte[] readData = new byte[0];
    protected int readDataSize = 0;

    /**
     * Created for each run in prepareTask; onDataReceived and onDeviceStopped run on this thread.
     */
    public HandlerThread workThread;
    public Handler workHandler;

    public ReadFileTask(RcspOpImpl rcspOpImpl, ReadFileParam param, OnTaskStateListener listener) {
        super(rcspOpImpl, listener);
        this.param = param;
    }

    @Override
    public boolean handleTaskMessage(Message msg) {
        // Runs on the main looper and fires when TIMEOUT passes with no packet after the start
        // reply or after the last written packet.
        if (msg.what == MSG_WAITING_FOR_DATA_TIMEOUT) {
            onFailed("MSG_WAITING_FOR_DATA_TIMEOUT", ERR_WAIT_DATA_TIMEOUT, "Waiting for data to time out.");
        }
        return super.handleTaskMessage(msg);
    }

    public void release() {
        releaseWork(true);
    }

    @Override
    public int start() {
        int ret = checkDeviceIsReady();
        if (ret != 0) {
            return ret;
        }
        //开始
        prepareTask();
        //创建输出流
        try {
            // This must come after prepareTask, because isRunning is then true and the onFailed
            // below really releases the thread and reports the error. The literal name selects an
            // in-memory stream; any other value is taken as a file path.
            if ("byte_array_stream".equals(param.getOutput())) {
                cacheVar.output = new ByteArrayOutputStream();
            } else {
                cacheVar.output = new FileOutputStream(param.getOutput());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFailed("start", ERR_PARAM, "File not found. file path : " + param.getOutput());
            return ERR_PARAM;
        }
        //发送命令
        sendStartCommand();
        return ERR_SUCCESS;
    }

    @Override
    public int cancel(int reason) {
        // Sends reason ERR_SUCCESS, so the device's acknowledgement ends in onCancel(0) rather
        // than onError.
        if (!isRunning) return ERR_SUCCESS;
        sendCancelCommand(ERR_SUCCESS, "User cancels task.");
        return ERR_SUCCESS;
    }

    @Override
    public BluetoothDevice getDevice() {
        return param.getDevice();
    }

    public byte[] getReadData() {
        return readData;
    }

    public void onFailed(String funName, int errorCode) {
        // Uses the library's text for the code as the message.
        onFailed(funName, errorCode, ErrorCode.code2Msg(errorCode));
    }

    public void onFailed(String funName, int errorCode, String message) {
        // Only the first failure of a run is reported: release runs while isRunning is still true,
        // and callbackError then clears it.
        if (!isRunning) return;
        JL_Log.w(tag, "onFailed", CommonUtil.formatString("%s : code = %d, %s.", funName, errorCode, message));
        release();
        callbackError(errorCode, message);
    }

    public final boolean onHandleWorkMessage(Message msg) {
        // Returns true for every non-null message, so Handler treats it as consumed; a payload
        // that is not a byte[] is skipped.
        if (msg == null) return false;
        switch (msg.what) {
            case MSG_RECEIVE_DATA:
                if (msg.obj instanceof byte[]) {
                    onDataReceived((byte[]) msg.obj);
                }
                break;
            case MSG_STOP_RESULT:
                onDeviceStopped(msg.arg1);
                break;
        }
        return true;
    }

    /**
     * With all set to false, readData and readDataSize are kept, so getReadData still returns the
     * result after success.
     */
    public final void releaseWork(boolean all) {
        cacheVar.reset();
        if (all) {
            readData = new byte[0];
            readDataSize = 0;
        }
        // Clears queued packets and stop results, then quits the looper; dropping the thread
        // reference lets prepareTask build a fresh one for the next run.
        workHandler.removeCallbacksAndMessages(null);
        if (workThread != null && !workThread.isInterrupted()) {
            workThread.quit();
        }
        workThread = null;
        // Clears bit 1 of the device's work state, so checkDeviceIsReady no longer reports
        // ERR_BUSY.
        setFileWorkState(getDevice(), false);
    }

    public final void cancelAndNotify(int reason) {
        // Releases before notifying, so the listener sees the task already stopped; callbackCancel
        // then clears isRunning.
        release();
        callbackCancel(reason);
    }

    private void prepareTask() {
        // The order matters. The callback is registered and callbackStart sets isRunning before
        // the start command goes out, and the worker handler exists before any packet can arrive.
        cacheVar.reset();
        rcspOp.registerOnRcspCallback(rcspCallback);
        // Sets bit 1, so other tasks see that a file operation is in progress.
        setFileWorkState(getDevice(), true);
        workThread = new HandlerThread("ReadFileThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), workCallback);
        callbackStart();
    }

    public final void sendStartCommand() {
        ReadFileFromDeviceCmd.Param opParam;
        // Way 1 reads by cluster, way 2 by device handle and file name, and any other way by file
        // name alone. Each branch casts param, so a subclass that does not match throws
        // ClassCastException.
        switch (param.getWay()) {
            case 1:
                ReadFileByClusterParam clusterParam = (ReadFileByClusterParam) param;
                opParam = new ReadFileFromDeviceCmd.StartWithClusterParam(clusterParam.getDevHandle(), clusterParam.getOffset(), clusterParam.getCluster());
                break;
            case 2:
                ReadFileByNameParam2 nameParam2 = (ReadFileByNameParam2) param;
                opParam = new ReadFileFromDeviceCmd.StartWithDevAndNameParam(nameParam2.getDevHandle(), nameParam2.getOffset(), nameParam2.getFilename(), nameParam2.isUnicode());
                break;
            default:
                ReadFileByNameParam nameParam = (ReadFileByNameParam) param;
                opParam = new ReadFileFromDeviceCmd.StartWithNameParam(nameParam.getOffset(), nameParam.getFileName(), nameParam.isUnicode());
                break;
        }
        ReadFileFromDeviceCmd cmd = new ReadFileFromDeviceCmd(opParam);
        rcspOp.sendRcspCommand(getDevice(), cmd, new CustomRcspActionCallback<>("startReadFile",
                new OnRcspActionCallback<ReadFileFromDeviceCmd.StartResponse>() {
                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        onFailed("startReadFile", error.getSubCode(), error.getMessage());
                    }

                    @Override
                    public void onSuccess(BluetoothDevice device, ReadFileFromDeviceCmd.StartResponse message) {
                        // obtainResult yields null unless the reply has status 0 and carries a
                        // StartResponse; null is turned into error 12292.
                        if (message == null) {
                            onError(device, new BaseError(12292, ErrorCode.code2Msg(12292)));
                            return;
                        }
                        // The announced size is the target for progress and for the final size
                        // check, and the running CRC restarts at 0.
                        cacheVar.totalSize = message.size;
                        cacheVar.crc = 0;
                        //等待回调数据
                        startTimeoutTask(MSG_WAITING_FOR_DATA_TIMEOUT, TIMEOUT);
                    }
                }, new IResponseParser<ReadFileFromDeviceCmd.StartResponse>() {
            @Override
            public int hasResult(BluetoothDevice device, CommandBase base) {
                return 0;
            }

            @Override
            public ReadFileFromDeviceCmd.StartResponse obtainResult(BluetoothDevice device, CommandBase base) {
                ReadFileFromDeviceCmd.StartResponse result = null;
                // A StartResponse is taken only from a reply with status 0; anything else gives
                // null.
                if (base != null && base.getStatus() == 0) {
                    if (base.getResponse() instanceof ReadFileFromDeviceCmd.StartResponse) {
                        result = (ReadFileFromDeviceCmd.StartResponse) base.getResponse();
                    }
                }
                return result;
            }
        }));
    }

    public final void onDataReceived(byte[] data) {
        if (!isRunning) return;
        OutputStream output = cacheVar.output;
        // Packets shorter than the 4-byte offset field are ignored and do not reset the timeout.
        if (output == null || data == null || data.length < 4) return;
        removeTimeoutTask(MSG_WAITING_FOR_DATA_TIMEOUT);
        // Packet layout, read big-endian by ByteBuffer: a 4-byte file offset, then a 2-byte CRC16
        // only if the device's file-op configuration supports it, then the payload.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int offset = buffer.getInt();
        JL_Log.d(tag, "onReceiveData", "offset = " + offset + ", lastOffset = " + cacheVar.offset + ", data size = " + data.length);
        // An expected offset of 0 adopts whatever the packet carries, so the first packet may
        // start at a non-zero offset. After that, each packet must begin where the previous
        // payload ended; for example, offset 0 with a 100-byte payload makes the next expected
        // offset 100.
        if (cacheVar.offset == 0) {
            cacheVar.offset = offset;
        }
        // A mismatch cancels with reason 1, which ends in onError rather than onCancel.
        if (cacheVar.offset != offset) {
            sendCancelCommand(1, CommonUtil.formatString("Offset does not match. sdk count offset = %d, firmware return offset = %d.", cacheVar.offset, offset));
            return;
        }
        // Progress uses the offset before this payload; for example, offset 512 of a totalSize of
        // 2048 gives 25. It is reported only when the whole percent changes, and 100 is reported
        // only on stop.
        int percent = (int) (cacheVar.offset * 1.0f / cacheVar.totalSize * 100.0f);
        if (cacheVar.progress != percent) {
            cacheVar.progress = percent;
            callbackProgress(percent);
        }
        byte[] buf ;
        ByteBuffer byteBuffer;
        TargetInfoResponse response = getDeviceInfo();
        if (response != null && response.getFileOpConfiguration().isSupportPackageCrc16()) {
            // Each payload's CRC16 is seeded with the running value from earlier packets, and the
            // result is compared with the device's value; a mismatch cancels with reason 2 and
            // nothing is written.
            short crc = buffer.getShort();
            buf = new byte[buffer.remaining()];
            byteBuffer = buffer.get(buf);
            cacheVar.crc = CryptoUtil.CRC16(buf, cacheVar.crc);
            JL_Log.d(tag, "onReceiveData", CommonUtil.formatString("crc = %d, %x, lastCrc = %d, %x", crc, crc, cacheVar.crc, cacheVar.crc));
            if (crc != cacheVar.crc) {
                sendCancelCommand(2, CommonUtil.formatString("CRC error. data crc = %x, firmware return crc = %x", cacheVar.crc, crc));
                return;
            }
        }else {
            buf = new byte[buffer.remaining()];
            byteBuffer = buffer.get(buf);
        }
        try {
            output.write(buf);
            // The expected offset advances only after a successful write, and the timeout then
            // restarts for the next packet.
            cacheVar.offset = offset + buf.length;
            JL_Log.d(tag, "onReceiveData", "buf size = " + buf.length + ", lastOffset = " + cacheVar.offset);
            startTimeoutTask(MSG_WAITING_FOR_DATA_TIMEOUT, TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure cancels with reason 1, which ends as an error.
            sendCancelCommand(1, "IO exception : " + e.getMessage());
            return;
        }
        byteBuffer.rewind();
    }

    public final void sendCancelCommand(int reason, String message) {
        // Sends at most one cancel per run, and the outcome is reported only once the device
        // answers. Reason ERR_SUCCESS becomes a cancel, any other reason becomes an error with
        // that reason as its code, and a failed send becomes an error.
        if (isRun()) {
            if (cacheVar.cancelled) return;
            JL_Log.d(tag, "cancelBigFileTransfer", "cancel task : " + reason + ", " + message);
            cacheVar.cancelled = true;
            rcspOp.sendRcspCommand(getDevice(), new ReadFileFromDeviceCmd(new ReadFileFromDeviceCmd.CancelParam(CHexConver.intToByte(reason))),
                    new BooleanRcspActionCallback("cancelBigFileTransfer", new OnRcspActionCallback<Boolean>() {
                        @Override
                        public void onError(BluetoothDevice device, BaseError error) {
                            onFailed("cancelBigFileTransfer", error.getSubCode(), error.getMessage());
                        }

                        @Override
                        public void onSuccess(BluetoothDevice device, Boolean aBoolean) {
                            if (reason == ERR_SUCCESS) {
                                cancelAndNotify(ERR_SUCCESS);
                            } else {
                                onFailed("cancelBigFileTransfer", reason, message);
                            }
                        }
                    }));
        }
    }

    /**
     * A non-zero device status fails the task. On success, readData is filled only for the
     * in-memory output; for a file output readDataSize is the file's length.
     */
    private void onDeviceStopped(int status) {
        // Runs on workThread after every packet queued before the stop message, so the output
        // holds all written payloads when the sizes are compared.
        if (!isRunning) return;
        if (status != 0) {
            onFailed("onStop", 12303, CommonUtil.formatString("Device reply a bad result. result : %d.", status));
            return;
        }
        if (cacheVar.output instanceof ByteArrayOutputStream) {
            readData = ((ByteArrayOutputStream) cacheVar.output).toByteArray();
            readDataSize = readData.length;
        } else {
            // The file length is measured while the stream is still open; FileOutputStream has no
            // internal buffer, so every written byte is counted.
            readDataSize = (int) new File(param.getOutput()).length();
        }
        // For example, a totalSize of 2048 with 2000 bytes received fails with 12308.
        if (readDataSize != cacheVar.totalSize) {
            onFailed("onStop", 12308, CommonUtil.formatString("Data loss. Firmware return data size[%d], Actual received data size[%d].", cacheVar.totalSize, readDataSize));
            return;
        }
        // Keeps the result for getReadData, then reports 100 percent and onStop.
        releaseWork(false);
        callbackProgress(100);
        callbackStop();
    }

    /**
     * Mutable per-run state shared by the callbacks; the private constructor leaves creation to
     * ReadFileTask.
     */
    public static class CacheVar {
        public OutputStream output;
        public int totalSize = 0;
        public short checksum = 0;
        /**
         * offset is the next expected file offset, crc is the running CRC, and cancelled blocks a
         * second cancel command.
         */
        public int offset = 0;
        public short crc = 0;
        public int progress = 0;
        public boolean cancelled = false;

        private CacheVar() {
        }

        public void reset() {
            closeOutput();
            totalSize = 0;
            checksum = 0;
            offset = 0;
            crc = 0;
            progress = 0;
            cancelled = false;
        }

        /**
         * Sets output to null even when close throws, so a later reset does not try to close it
         * again.
         */
        public void closeOutput() {
            if (output == null) return;
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                output = null;
            }
        }

    }
}
