// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.RCSPController: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to the RCSP SDK: one shared controller over one {@link RcspOpImpl}. Requests are
 * sent as commands (ids in {@link CommandBuilder}) and their replies come back through the
 * callbacks; what the earphone answers is up to the {@link RcspOpImpl.DeviceLink} installed.
 */
public class RCSPController extends SPDIFImpl {
    private static volatile RCSPController instance;
    private final Map<String, ADVInfoResponse> advInfos = new ConcurrentHashMap<>();

    private RCSPController() {
        super(new RcspOpImpl());
        // Keeps the per-device state that arrives as events.
        addBTRcspEventCallback(new BTRcspEventCallback() {
            @Override
            public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
                DeviceInfo info = getDeviceInfo(device);
                if (info != null) info.setDoubleConnectionState(state);
            }

            @Override
            public void onConnection(BluetoothDevice device, int status) {
                if (status == 0 || status == 2) advInfos.remove(device.getAddress());
            }
        });
    }

    public static RCSPController getInstance() {
        if (instance == null) {
            synchronized (RCSPController.class) {
                if (instance == null) instance = new RCSPController();
            }
        }
        return instance;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        registerOnRcspEventListener(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        unregisterOnRcspEventListener(callback);
    }

    public void connectDevice(BluetoothDevice device) {
        rcspOp.connect(device);
    }

    public void disconnectDevice(BluetoothDevice device) {
        rcspOp.disconnect(device);
    }

    public BluetoothDevice getUsingDevice() {
        return rcspOp.getConnectedDevice();
    }

    public boolean isUsingDevice(BluetoothDevice device) {
        return BluetoothUtil.deviceEquals(device, getUsingDevice());
    }

    public boolean isDeviceConnected() {
        return getUsingDevice() != null;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return isRcspInit(device);
    }

    public void switchUsingDevice(BluetoothDevice device) {
        switchConnectedDevice(device);
    }

    public IBluetoothOperation getBtOperation() {
        return rcspOp.getBtOperation();
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return rcspOp.sendDataToDevice(device, data);
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        return device == null ? null : advInfos.get(device.getAddress());
    }

    public boolean isSupportDoubleConnection(BluetoothDevice device) {
        DeviceInfo info = getDeviceInfo(device);
        return info != null && info.getDoubleConnectionState() != null;
    }

    /** Reads the ADV settings (battery, key settings) selected by mask; the result is kept for getADVInfo. */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_GET_ADV_INFO, "GetADVInfoCmd", mask),
                new CustomRcspActionCallback<>("getDeviceSettingsInfo", callback, new CommonResponseParser<ADVInfoResponse>() {
                    @Override
                    public ADVInfoResponse obtainResult(BluetoothDevice device, CommandBase command) {
                        Object reply = CommandBuilder.replyOf(command);
                        if (!(reply instanceof ADVInfoResponse)) return null;
                        advInfos.put(device.getAddress(), (ADVInfoResponse) reply);
                        return (ADVInfoResponse) reply;
                    }
                }));
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> settings, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_SET_ADV_INFO, "SetKeySettingsCmd", settings),
                new BooleanRcspActionCallback("configKeySettings", callback));
    }

    /** The result is the device's status code (0). */
    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_SET_ADV_INFO, "SetDeviceNameCmd", name),
                new CustomRcspActionCallback<>("configDeviceName", callback, new CommonResponseParser<Integer>() {
                    @Override
                    public Integer obtainResult(BluetoothDevice device, CommandBase command) {
                        return command.getStatus();
                    }
                }));
    }

    public void controlAdvBroadcast(BluetoothDevice device, boolean enable, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_ADV_BROADCAST, "ControlAdvBroadcastCmd", enable),
                new BooleanRcspActionCallback("controlAdvBroadcast", callback));
    }

    public void queryDoubleConnectionState(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_DOUBLE_CONNECTION, "GetDoubleConnectionCmd"),
                new BooleanRcspActionCallback("queryDoubleConnectionState", callback));
    }

    public void setDoubleConnectionState(BluetoothDevice device, DoubleConnectionState state, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_DOUBLE_CONNECTION, "SetDoubleConnectionCmd", state),
                new BooleanRcspActionCallback("setDoubleConnectionState", callback));
    }

    public void queryConnectedPhoneBtInfo(BluetoothDevice device, DeviceBtInfo phone, OnRcspActionCallback<ConnectedBtInfo> callback) {
        sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_CONNECTED_PHONE_INFO, "GetConnectedBtInfoCmd", phone),
                new CustomRcspActionCallback<>("queryConnectedPhoneBtInfo", callback, new CommonResponseParser<ConnectedBtInfo>() {
                    @Override
                    public ConnectedBtInfo obtainResult(BluetoothDevice device, CommandBase command) {
                        Object reply = CommandBuilder.replyOf(command);
                        return reply instanceof ConnectedBtInfo ? (ConnectedBtInfo) reply : null;
                    }
                }));
    }
}
