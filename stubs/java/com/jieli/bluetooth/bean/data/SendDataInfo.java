// Stand-in for the Jieli SDK's outgoing-packet record: what was sent, to whom, and who waits for the answer.
package com.jieli.bluetooth.bean.data;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

public class SendDataInfo {
    public BluetoothDevice device;
    public BasePacket basePacket;
    public CommandBase command;
    public CommandCallback callback;
    public RcspCommandCallback rcspCmdCallback;
    public byte[] sendData;
    public int reSendCount;
    public long sendTime;
    public long timeoutMs;
    public int opCode;
    public int sn;

    public BluetoothDevice getDevice() { return device; }
    public BasePacket getBasePacket() { return basePacket; }
    public CommandBase getCommand() { return command; }
    public void setCommand(CommandBase command) { this.command = command; }
    public CommandCallback getCallback() { return callback; }
    public RcspCommandCallback getRcspCmdCallback() { return rcspCmdCallback; }
    public byte[] getSendData() { return sendData; }
    public int getReSendCount() { return reSendCount; }
    public void setReSendCount(int count) { this.reSendCount = count; }
    public void setSendTime(long time) { this.sendTime = time; }
    public long getTimeoutMs() { return timeoutMs; }
    public int getOpCode() { return opCode; }
    public int getSn() { return sn; }
}
