/*
 * Moves RCSP traffic between the app and Bluetooth devices on one dedicated HandlerThread.
 * Outgoing and incoming data are posted to that thread, so the handling of both is serialized with
 * the timeout checks. A sent command that expects a reply is kept in pendingSendList, and a
 * delayed timeout message keyed by sn and opcode is scheduled for it. A reply is matched back by
 * opcode, sn and device, which cancels the timeout and reports the result. A command that times
 * out is resent up to three times before it fails. Results are reported on the main thread, except
 * for opcode 52, and release() ends the thread, so it must be the last call.
 */
package com.jieli.bluetooth.tool.handler;

import logging.LogHelper;

import app.dispatch.DispatchTask;
import app.dispatch.TaskRunnable;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothProxy;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class RcspDataHandler implements IDataHandler {
    public static final String TAG = "RcspDataHandler";
    public final IBluetoothProxy bluetoothProxy;
    public final OnRcspHandlerListener listener;
    public final DeviceStatusManager deviceStatusManager;
    /**
     * Each instance starts its own thread in the constructor, and only release() quits it.
     */
    public final HandlerThread handlerThread = new HandlerThread(TAG);
    public final Handler workHandler;
    public final Handler mainHandler;
    public final RcspPacketParse packetParser;
    /**
     * Holds commands that were sent and still await a reply. Copy-on-write lets findCachedSendInfo
     * and release iterate over a snapshot while entries are removed.
     */
    public final CopyOnWriteArrayList<SendDataInfo> pendingSendList;
    /**
     * The last non-response command passed to the listener, kept so that an identical command
     * arriving next is dropped.
     */
    public CommandBase lastCommand;
    private static final int MESSAGE_ADD_RECV_DATA = 14;
    private static final int MESSAGE_ADD_SEND_DATA = 15;

    public RcspDataHandler(IBluetoothProxy bluetoothProxy, OnRcspHandlerListener listener) {
        this.bluetoothProxy = bluetoothProxy;
        if (bluetoothProxy == null) {
            throw new NullPointerException("IBluetoothProxy can not be null.");
        }
        this.listener = listener;
        deviceStatusManager = DeviceStatusManager.getInstance();
        packetParser = new RcspPacketParse();
        pendingSendList = new CopyOnWriteArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        handlerThread.start();
        // The handler must be built after start(), because getLooper() returns null for a thread
        // that has not started.
        workHandler = new Handler(handlerThread.getLooper(), new HandlerMessageCallback());
    }


    @Override
    public void addRecvData(ReceivedDataInfo data) {
        workHandler.post(new TaskRunnable(this, MESSAGE_ADD_RECV_DATA, data));
    }

    @Override
    public void addSendData(SendDataInfo data) {
        workHandler.post(new TaskRunnable(this, MESSAGE_ADD_SEND_DATA, data));
    }

    @Override
    public ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data) {
        return packetParser.findPacketData(getCommunicationMtu(device), data);
    }

    /**
     * Queued posts and pending timeouts are cleared first, so no TimeOutCheck can fire during
     * teardown. The pending list is then copied and cleared, and each RcspCommandCallback gets
     * error 8198 on the calling thread rather than the main thread.
     */
    @Override
    public void release() {
        JL_Log.i(TAG, "release", "=====>>>");
        lastCommand = null;
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        packetParser.release();
        CommandHelper.getInstance().release();
        if (!pendingSendList.isEmpty()) {
            ArrayList<SendDataInfo> sendDataInfoArrayList = new ArrayList<>(pendingSendList);
            pendingSendList.clear();
            for (SendDataInfo info : sendDataInfoArrayList) {
                RcspCommandCallback callback = info.getRcspCmdCallback();
                if (null != callback) {
                    callback.onErrCode(info.getDevice(), new BaseError(8198));
                }
            }
        }
        handlerThread.quitSafely();
    }

    // Runs a Runnable delivered as the message object on the work thread
    public static boolean runPostedMessage(Message msg) {
        Object messageObj = msg.obj;
        if (messageObj instanceof Runnable) {
            ((Runnable) messageObj).run();
        }
        return true;
    }

    /**
     * A failed send reports error (3, 12290) and schedules no timeout. A command without a
     * response flag is reported as done right away.
     */
    public final void sendCommand(SendDataInfo info) {
        boolean ret = sendDataToDevice(info);
        if (!ret) {
            callbackError(info, new BaseError(3, 12290));
            return;
        }
        BluetoothDevice device = info.getDevice();
        JL_Log.d(TAG, "TX", "device : " + device + ", " + info.getCommand());
        info.setSendTime(getCurrentTime());
        if (info.getBasePacket().getHasResponse() == 1) {
            // Resends pass the same SendDataInfo through here again, so the contains check keeps
            // one entry per command.
            if (!pendingSendList.contains(info)) {
                pendingSendList.add(info);
            }
            // The earlier timeout for the same id is removed first, so only the newest one is
            // pending. For example, sn 5 and opcode 0x0A give id 0x5000A.
            int msgWhat = getMessageId(info);
            workHandler.removeMessages(msgWhat);
            Message message = workHandler.obtainMessage(msgWhat, new TimeOutCheck(info));
            workHandler.sendMessageDelayed(message, info.getTimeoutMs());
        } else {
            callbackCommand(info);
        }
    }

    /**
     * A packet of type 1 is a command started by the device and only goes to the listener. Any
     * other type is taken as a reply to a pending command.
     */
    public final void processReceivedData(ReceivedDataInfo data) {
        BluetoothDevice device = data.getDevice();
        ArrayList<BasePacket> packetArrayList = findPacketData(device, data.getData());
        if (null == packetArrayList || packetArrayList.isEmpty()) {
            JL_Log.i(TAG, "addRecvData", "Not found command.");
            return;
        }
        for (BasePacket packet : packetArrayList) {
            CommandBase command = ParseHelper.convert2Command(device, packet);
            if (packet.getType() == 1) {
                notifyReceivedCommand(device, command);
            } else {
                SendDataInfo cacheDataInfo = findCachedSendInfo(device, packet);
                if (null == cacheDataInfo) {
                    JL_Log.i(TAG, "addRecvData", "not found cache data info. " + packet);
                    // A reply with no matching pending command is skipped before
                    // removeCommandBase, so the CommandHelper entry for it stays.
                    continue;
                }
                if (command == null) {
                    // The op and sn set here are overwritten in callbackError with the matched
                    // info's values, which are equal to them by the matching rule.
                    BaseError error = new BaseError(3, 12293)
                            .setOpCode(packet.getOpCode()).setSn(packet.getOpCodeSn());
                    callbackError(cacheDataInfo, error);
                } else {
                    notifyReceivedCommand(device, command);
                    cacheDataInfo.setCommand(command);
                    callbackCommand(cacheDataInfo);
                }
                // The entry is removed and its timeout cancelled whether the reply parsed or not,
                // so a bad reply is not retried.
                pendingSendList.remove(cacheDataInfo);
                workHandler.removeMessages(getMessageId(cacheDataInfo));
            }
            CommandHelper.getInstance().removeCommandBase(device, packet);
        }
    }

    /**
     * Returns false for null info, empty data or data longer than the receive MTU. Otherwise it
     * tries up to three times with a 10 ms sleep between failed attempts, which blocks the calling
     * thread. An interrupt is only printed, and the loop goes on.
     */
    public final boolean sendDataToDevice(SendDataInfo info) {
        if (null == info) return false;
        byte[] data = info.getSendData();
        if (null == data || data.length == 0) {
            JL_Log.i(TAG, "sendData", "send data is null.");
            return false;
        }
        int mtu = getReceiveMtu(info.getDevice());
        if (data.length > mtu) {
            JL_Log.w(TAG, "sendData", "send data over communication mtu [" + mtu + "] limit.");
            return false;
        }
        boolean ret = false;
        for (int i = 0; i < 3; i++) {
            ret = bluetoothProxy.sendDataToDevice(info.getDevice(), data);
            if (ret) break;
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogHelper.logResult("send ret : ", TAG, ret ? 1 : 0, "sendData");
        return ret;
    }

    /**
     * A timeout task carried as the object of the delayed message for one command. While
     * reSendCount is 0, 1 or 2, it is increased and the command is queued again, so at most four
     * transmissions happen. Once the count reaches 3, the command is dropped from the pending list
     * and from CommandHelper and is reported with error (3, 12295).
     */
    public class TimeOutCheck implements Runnable {
        public final SendDataInfo sendInfo;

        public TimeOutCheck(SendDataInfo sendInfo) {
            this.sendInfo = sendInfo;
            // Restamps the send time when the timeout is armed, replacing the value that
            // sendCommand set just before.
            sendInfo.setSendTime(System.currentTimeMillis());
        }

        @Override
        public void run() {
            if (null == sendInfo) {
                return;
            }
            BasePacket basePacket = sendInfo.getBasePacket();
            if (null == basePacket) {
                return;
            }
            BluetoothDevice device = sendInfo.getDevice();
            int opCode = basePacket.getOpCode();
            int sn = basePacket.getOpCodeSn();
            int reSendCount = sendInfo.getReSendCount();
            JL_Log.w(TAG, "TimeOutCheck", CommonUtil.formatString("Waiting for reply command timeout.\ndevice : %s, op : %s, sn : %s, reSendCount : %d.",
                    device, CommonUtil.formatInt(opCode), CommonUtil.formatInt(sn), reSendCount));
            if (reSendCount < 3) {
                sendInfo.setReSendCount(++reSendCount);
                addSendData(sendInfo);
            } else {
                pendingSendList.remove(sendInfo);
                CommandHelper.getInstance().removeCommandBase(device, opCode, sn);
                callbackError(sendInfo, new BaseError(3, 12295));
            }
        }
    }

    public final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The sn goes into the upper 16 bits and the opcode into the lower bits. A null info maps to
     * Integer.MAX_VALUE.
     */
    public final int getMessageId(SendDataInfo info) {
        if (null == info) {
            return Integer.MAX_VALUE;
        }
        return (info.getSn() << 16) | info.getOpCode();
    }

    public final int getReceiveMtu(BluetoothDevice device) {
        return deviceStatusManager.getMaxReceiveMtu(device);
    }

    private int getCommunicationMtu(BluetoothDevice device) {
        return deviceStatusManager.getMaxCommunicationMtu(device);
    }

    /**
     * Returns the first pending entry whose opcode, sn and device all match the packet, or null.
     */
    public final SendDataInfo findCachedSendInfo(BluetoothDevice device, BasePacket basePacket) {
        if (null == basePacket) return null;
        for (SendDataInfo info : pendingSendList) {
            if (info.getOpCode() == basePacket.getOpCode() && info.getSn() == basePacket.getOpCodeSn()
                    && BluetoothUtil.deviceEquals(info.getDevice(), device)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Drops the call when the device, the command or the listener is null.
     */
    private void notifyReceivedCommand(BluetoothDevice device, CommandBase command) {
        if (null == device || null == command || null == listener) return;
        JL_Log.d(TAG, "RX", "device : " + device + ", " + command);
        // Response commands always pass through and leave lastCommand unchanged. A non-response
        // command that equals the previous one, as decided by CommandBase.equals, is dropped.
        if (!command.isResponseCmd()) {
            if (command.equals(lastCommand)) {
                JL_Log.w(TAG, "RX", "Same as the previous command, skip this commands. opCode : " +
                        CommonUtil.formatInt(command.getId()) + ", sn : " + CommonUtil.formatInt(command.getOpCodeSn()));
                return;
            }
            lastCommand = command;
        }
        listener.onReceivedCommand(device, command);
    }

    /**
     * The error's op and sn are always replaced with the sent command's own values. The callbacks
     * are read before posting, and on the main thread they run in this order: RCSP callback,
     * command callback, then listener.
     */
    public final void callbackError(SendDataInfo info, BaseError error) {
        if (null == info || null == error) return;
        error.setOpCode(info.getOpCode()).setSn(info.getSn());
        JL_Log.w(TAG, "callError", "device : " + info.getDevice() + ", " + error);
        CommandCallback callback = info.getCallback();
        RcspCommandCallback rcspCmdCallback = info.getRcspCmdCallback();
        mainHandler.post(() -> {
            if (null != rcspCmdCallback) {
                rcspCmdCallback.onErrCode(info.getDevice(), error);
            }
            if (null != callback) {
                callback.onErrCode(error);
            }
            if (null != listener) {
                listener.onError(info.getDevice(), error);
            }
        });
    }

    private void callbackCommand(SendDataInfo info) {
        if (null == info) return;
        CommandCallback callback = info.getCallback();
        RcspCommandCallback rcspCmdCallback = info.getRcspCmdCallback();

        // Opcode 52 is reported on the current thread, which is the work thread when reached from
        // sendCommand or processReceivedData. Every other opcode is posted to the main thread.
        boolean isNeedCallbackInMain = info.getOpCode() != 52;
        JL_Log.d(TAG, "callbackCmd", "isNeedCallbackInMain : " + isNeedCallbackInMain);
        DispatchTask task = new DispatchTask(callback, info, rcspCmdCallback, 9);
        if (isNeedCallbackInMain) {
            mainHandler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * The info must not be null. The CommandCallback is notified first and then the
     * RcspCommandCallback, each only if present and each with the command stored in the info.
     */
    public static void notifyCommandResponse(CommandCallback callback, SendDataInfo info, RcspCommandCallback rcspCallback) {
        JL_Log.d(TAG, "callbackCmd", "callback");
        if (null != callback) {
            callback.onCommandResponse(info.getCommand());
        }
        if (null != rcspCallback) {
            rcspCallback.onCommandResponse(info.getDevice(), info.getCommand());
        }
    }
}
