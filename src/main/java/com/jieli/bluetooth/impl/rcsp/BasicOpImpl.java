/*
 * Implements the basic RCSP operations on top of an RcspOpImpl. Most methods forward straight to
 * that operator. The system-info, reboot, mode-switch, device-info and configuration requests
 * build a command with CommandBuilder or a command class and send it through the three-argument
 * sendRcspCommand. Each wraps the caller's callback in a BooleanRcspActionCallback or in a
 * CustomRcspActionCallback with a response parser. The status manager is taken from the operator
 * once, at construction, and serves as the cache for device configurations. destroy calls release,
 * which releases the wrapped operator.
 */
package com.jieli.bluetooth.impl.rcsp;

import app.crash.ErrorReporter;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.configuration.GetDevConfigureCmd;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.IBasicOp;
import com.jieli.bluetooth.interfaces.rcsp.IRcspOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;

/**
 * 基础功能实现类
 */
class BasicOpImpl implements IRcspOp, IBasicOp {
    protected final String tag = getClass().getSimpleName();
    protected final RcspOpImpl rcspOp;
    protected final DeviceStatusManager statusManager;
    protected final DeviceAddrManager deviceAddrManager;

    public BasicOpImpl(RcspOpImpl rcspOp) {
        // The operator goes through CommonUtil.checkNotNull with a not-null message before the
        // status manager is read from it.
        this.rcspOp = CommonUtil.checkNotNull(rcspOp, "IRcspOp can not be null.");
        this.statusManager = rcspOp.getStatusManager();
        this.deviceAddrManager = DeviceAddrManager.getInstance();
        JL_Log.d(tag, "init", "clazz : " + this);
    }

    @Override
    public void configure(BluetoothOption option) {
        rcspOp.configure(option);
    }

    @Override
    public void destroy() {
        JL_Log.d(tag, "destroy", "");
        // Destroying this object also releases the RcspOpImpl it wraps, through release.
        release();
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return rcspOp.getBluetoothOption();
    }

    @Override
    public void getCurrentDevModeInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // Same request shape as getDevStorageInfo, with type -1, but with attribute flag 64
        // instead of 4; both route through getDevSysInfo.
        getDevSysInfo(device, -1, 64, callback);
    }

    @Override
    public void getDevStorageInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        getDevSysInfo(device, -1 , 4, callback);
    }

    @Override
    public void getDevSysInfo(BluetoothDevice device, int type, int attributeFlag, OnRcspActionCallback<Boolean> callback) {
        // The int type is narrowed to a byte by CHexConver.intToByte before the command is built.
        // The callback is wrapped so the caller receives a Boolean outcome labelled getDevSysInfo.
        CommandBase cmd = CommandBuilder.buildGetSysInfoCmd(CHexConver.intToByte(type), attributeFlag);
        sendRcspCommand(device, cmd, new BooleanRcspActionCallback("getDevSysInfo", callback));
    }

    @Override
    public DeviceConfiguration getDeviceConfiguration(BluetoothDevice device) {
        return rcspOp.getDeviceConfiguration(device);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return rcspOp.getDeviceInfo();
    }

    public RcspOpImpl getRcspOp() {
        return rcspOp;
    }

    public DeviceStatusManager getStatusManager() {
        return statusManager;
    }

    @Override
    public boolean isRcspInit() {
        return rcspOp.isRcspInit();
    }

    @Override
    public void readDeviceConfiguration(BluetoothDevice device, OnRcspActionCallback<DeviceConfiguration> callback) {
        // A configuration already cached in the status manager is returned straight away, with no
        // command sent; a null callback is allowed on this path.
        DeviceConfiguration configuration = statusManager.getDeviceConfigure(device);
        if (null != configuration) {
            if (null != callback) {
                callback.onSuccess(device, configuration);
            }
            return;
        }
        TargetInfoResponse response = getDeviceInfo(device);
        // If the device has no target info, or its extended functions report no configuration
        // support, an error code goes to the callback through ErrorReporter and no command is
        // sent.
        if (null == response) {
            ErrorReporter.reportError(8198, tag, "readDeviceConfiguration", callback, device);
            return;
        }
        if (!response.getSysExpandFunc().isSupportDevConfigure()) {
            ErrorReporter.reportError(4118, tag, "readDeviceConfiguration", callback, device);
            return;
        }
        GetDevConfigureCmd cmd = new GetDevConfigureCmd();
        // The parser below turns the reply into a DeviceConfiguration and stores it in the status
        // manager, so a later call for the same device is answered from the cache at the top of
        // this method.
        sendRcspCommand(device, cmd, new CustomRcspActionCallback<>("readDeviceConfiguration", callback, new IResponseParser<DeviceConfiguration>() {
            @Override
            public int hasResult(BluetoothDevice device, CommandBase response) {
                // Returns 0 for every reply, leaving the result to obtainResult.
                return 0;
            }

            @Override
            public DeviceConfiguration obtainResult(BluetoothDevice device, CommandBase response) {
                // A null reply, a non-zero status or a reply with no response payload yields null
                // and leaves the cache unchanged.
                if (null == response) return null;
                if (response.getStatus() != 0) return null;
                if (null == response.getResponse()) return null;
                // The cast relies on this parser being attached only to the GetDevConfigureCmd
                // sent above.
                DeviceConfiguration configuration = ((GetDevConfigureCmd) response).getResponse().getDeviceConfiguration();
                statusManager.updateDeviceConfigure(device, configuration);
                return configuration;
            }
        }));
    }

    @Override
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        CommandBase cmd = CommandBuilder.buildRebootCmd();
        sendRcspCommand(device, cmd, new BooleanRcspActionCallback("rebootDevice", callback));
    }

    @Override
    public void registerOnRcspCallback(OnRcspCallback callback) {
        rcspOp.registerOnRcspCallback(callback);
    }

    @Override
    public void registerOnRcspEventListener(OnRcspEventListener listener) {
        rcspOp.registerOnRcspEventListener(listener);
    }

    @Override
    public void release() {
        JL_Log.i(tag, "release", "clazz : " + this);
        rcspOp.release();
    }

    @Override
    public void requestDeviceInfo(BluetoothDevice device, int infoType, OnRcspActionCallback<DeviceInfo> callback) {
        CommandBase cmd = CommandBuilder.buildGetDeviceInfoCmd(infoType);
        sendRcspCommand(device, cmd, new CustomRcspActionCallback<>("requestDeviceInfo", callback, new CommonResponseParser<DeviceInfo>() {
            @Override
            public DeviceInfo obtainResult(BluetoothDevice device, CommandBase response) {
                // The reply content is not read; the result is the device info the operator holds
                // for this device at the time the parser runs.
                return BasicOpImpl.this.getDeviceInfo(device);
            }
        }));
    }

    @Override
    public void sendCommandAsync(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback) {
        // sendCommandAsync and sendCommandResponse forward unchanged to the operator. The request
        // helpers in this class all use the sendRcspCommand overload without a timeout.
        rcspOp.sendCommandAsync(device, command, timeout, callback);
    }

    @Override
    public void sendCommandResponse(BluetoothDevice device, CommandBase response, RcspCommandCallback callback) {
        rcspOp.sendCommandResponse(device, response, callback);
    }

    @Override
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback) {
        rcspOp.sendRcspCommand(device, command, timeout, callback);
    }

    @Override
    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
        rcspOp.sendRcspResponse(device, response);
    }

    @Override
    public void setDevSysInfo(BluetoothDevice device, int sysInfoType, List<AttrBean> sysInfoItem, OnRcspActionCallback<Boolean> callback) {
        // sysInfoType is narrowed to a byte in the same way as the type in getDevSysInfo, and the
        // attribute list is passed through as given.
        CommandBase cmd = CommandBuilder.buildSetSysInfoCmd(CHexConver.intToByte(sysInfoType), sysInfoItem);
        sendRcspCommand(device, cmd, new BooleanRcspActionCallback("setDevSysInfo", callback));
    }

    @Override
    public void switchConnectedDevice(BluetoothDevice device) {
        rcspOp.switchConnectedDevice(device);
    }

    @Override
    public void switchDeviceMode(BluetoothDevice device, int mode, OnRcspActionCallback<Boolean> callback) {
        // Maps the public mode value to the device-side system mode value
        Integer deviceMode;
        // Modes 0 to 4 map to themselves, 8 maps to 5 and 9 maps to 6. For example, mode 9 sends
        // device mode 6 as a byte, while a value such as 5 or 7 leaves deviceMode null.
        switch (mode) {
            case 0: {
                deviceMode = 0;
            }
            break;
            case 1: {
                deviceMode = 1;
            }
            break;
            case 2: {
                deviceMode = 2;
            }
            break;
            case 3: {
                deviceMode = 3;
            }
            break;
            case 4: {
                deviceMode = 4;
            }
            break;
            case 8: {
                deviceMode = 5;
            }
            break;
            case 9: {
                deviceMode = 6;
            }
            break;
            default:
                deviceMode = null;
        }
        // An unmapped mode fails at once on the callback with error 4097, and no command is sent.
        if (null == deviceMode) {
            callback.onError(device, new BaseError(4097, "undefined mode"));
            return;
        }
        CommandBase cmd = CommandBuilder.buildSwitchModeCmd(CHexConver.intToByte(deviceMode));
        sendRcspCommand(device, cmd, new BooleanRcspActionCallback("switchDeviceMode", callback));
    }

    @Override
    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        rcspOp.unregisterOnRcspCallback(callback);
    }

    @Override
    public void unregisterOnRcspEventListener(OnRcspEventListener listener) {
        rcspOp.unregisterOnRcspEventListener(listener);
    }

    @Override
    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        // Per-device lookup used by readDeviceConfiguration and by the requestDeviceInfo parser;
        // the no-argument getDeviceInfo above asks the operator without naming a device.
        return rcspOp.getDeviceInfo(device);
    }

    @Override
    public boolean isRcspInit(BluetoothDevice device) {
        return rcspOp.isRcspInit(device);
    }

    @Override
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        // The no-timeout overload that every request helper in this class uses; the four-argument
        // variant passes an explicit timeout to the operator instead.
        rcspOp.sendRcspCommand(device, command, callback);
    }
}
