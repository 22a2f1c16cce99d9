/*
 * Drives the transmitter role of an Auracast device over RCSP: login, password change, reading and
 * writing transmitter settings, reboot, shutdown and reset. Each request first checks the device
 * configuration for transmitter support and, if it is absent, reports error 4118 and stops.
 * Otherwise it sends an AuracastAssistantCmd through rcspOp, and a parser turns the reply into the
 * callback's result. The login flag lives in DeviceStateData on the device's DeviceInfo and is
 * updated from ResultResponse replies and from device state notifications, with each change posted
 * to OnAuracastTransmitterCallback listeners through CallbackManager.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import util.ErrorCallbackUtil;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.bean.command.auracast.response.ReadAuracastBroadcastSettingsResponse;
import com.jieli.bluetooth.bean.command.auracast.response.ResultResponse;
import com.jieli.bluetooth.bean.command.auracast.response.SetAuracastBroadcastSettingsResponse;
import com.jieli.bluetooth.bean.command.auracast.response.SetResult;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.configuration.DongleConfiguration;
import com.jieli.bluetooth.bean.configuration.SoundBoxConfiguration;
import com.jieli.bluetooth.bean.configuration.TwsHeadsetConfiguration;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.auracast.basic.IAuracastDevice;
import com.jieli.bluetooth.interfaces.rcsp.auracast.basic.OnAuracastDeviceListener;
import com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter.IAuracastTransmitter;
import com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter.OnAuracastTransmitterCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 广播投放（发射器）
 * </p>
 */
class AuracastTransmitter implements IAuracastTransmitter {

    public final String TAG = getClass().getSimpleName();
    public final RcspOpImpl rcspOp;
    public final IAuracastDevice device;
    public final CallbackManager callbackManager;
    /**
     * Registered with the device in the constructor and removed in destroy. Only changes whose
     * types include 1 update the login flag, which is set true when the reported login state is 1.
     */
    public final OnAuracastDeviceListener deviceListener = (device, types, state) -> {
        if (CommonUtil.hasType(types, 1)) {
            updateLoginState(device, state.getLoginState() == 1);
        }
    };

    public AuracastTransmitter(IAuracastDevice device) {
        this.device = device;
        rcspOp = device.getRcspOp();
        callbackManager = new CallbackManager();
        // callbackManager is created before this listener is added, since a state notification
        // runs updateLoginState, which posts to callbackManager.
        device.addOnAuracastDeviceListener(deviceListener);
        JL_Log.i(TAG, "init", "clazz : " + this);
    }

    @Override
    public BluetoothDevice getDevice() {
        return device.getDevice();
    }

    @Override
    public void addOnAuracastTransmitterCallback(OnAuracastTransmitterCallback callback) {
        callbackManager.addCallback(callback);
    }

    @Override
    public void removeOnAuracastTransmitterCallback(OnAuracastTransmitterCallback callback) {
        callbackManager.removeCallback(callback);
    }

    @Override
    public void destroy() {
        callbackManager.release();
        // Unregistering stops device notifications from calling updateLoginState on this instance
        // after its listeners are released.
        device.removeOnAuracastDeviceListener(deviceListener);
        JL_Log.i(TAG, "destroy", "clazz : " + this);
    }

    /**
     * 判断设备是否支持广播投放
     */
    @Override
    public boolean isSupportAuracastTransmitter() {
        // Support needs both the general Auracast flag and the transmitter flag on a TWS headset,
        // sound box or dongle configuration. Any other or null configuration returns false, so
        // every operation below fails early.
        DeviceConfiguration configuration = rcspOp.getStatusManager().getDeviceConfigure(getDevice());
        if (configuration instanceof TwsHeadsetConfiguration) {
            TwsHeadsetConfiguration twsHeadsetConfiguration = (TwsHeadsetConfiguration) configuration;
            return twsHeadsetConfiguration.isSupportAuracast() && twsHeadsetConfiguration.isSupportAuracastTransmitter();
        } else if (configuration instanceof SoundBoxConfiguration) {
            SoundBoxConfiguration soundBoxConfiguration = (SoundBoxConfiguration) configuration;
            return soundBoxConfiguration.isSupportAuracast() && soundBoxConfiguration.isSupportAuracastTransmitter();
        } else if (configuration instanceof DongleConfiguration) {
            DongleConfiguration dongleConfiguration = (DongleConfiguration) configuration;
            return dongleConfiguration.isSupportAuracast() && dongleConfiguration.isSupportAuracastTransmitter();
        }
        return false;
    }

    /**
     * 登录广播投放端
     *
     * @param password 登录密码
     */
    @Override
    public void login(String password, OnRcspActionCallback<Integer> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            // Fails through the callback with code 4118 without sending any command; the other
            // operations do the same.
            ErrorCallbackUtil.callbackError(4118, TAG, "login", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildLoginCmd(password),
                new ResultRcspCallback(TAG, "login", callback));
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    @Override
    public void modifyLoginPassword(String oldPassword, String newPassword, OnRcspActionCallback<Integer> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "modifyLoginPassword", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildModifyLoginPwdCmd(oldPassword, newPassword),
                new ResultRcspCallback(TAG, "modifyLoginPassword", callback));
    }

    /**
     * 读取设备状态
     *
     * @param types 类型数组
     */
    @Override
    public void readConfiguration(int[] types, OnRcspActionCallback<TransmitterSettings> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "readConfiguration", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildReadDeviceStateCmd(types), new CustomRcspActionCallback<TransmitterSettings>(TAG, "readConfiguration", callback, new IResponseParser<TransmitterSettings>() {
            @Override
            public TransmitterSettings obtainResult(BluetoothDevice device, CommandBase command) {
                // A reply counts only with status 0 and a ReadAuracastBroadcastSettingsResponse,
                // otherwise the result is null. On success the settings are cached on DeviceInfo,
                // where getTransmitterSettings later reads them, and listeners are notified before
                // the parser returns the settings.
                if (command instanceof AuracastAssistantCmd && command.getStatus() == 0) {
                    AuracastAssistantCmd.Response response = ((AuracastAssistantCmd) command).getResponse();
                    if (!(response instanceof ReadAuracastBroadcastSettingsResponse)) return null;
                    ReadAuracastBroadcastSettingsResponse resp = (ReadAuracastBroadcastSettingsResponse) response;

                    TransmitterSettings settings = resp.getTransmitterSettings();
                    DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
                    if (null != deviceInfo) {
                        deviceInfo.setTransmitterSettings(settings);
                    }
                    callbackManager.onTransmitterSettings(device, resp.getTypeArray(), settings);
                    return settings;
                }
                return null;
            }

            @Override
            public int hasResult(BluetoothDevice device, CommandBase command) {
                // hasResult returns 0 for every command, as in the other parsers in this class.
                return 0;
            }
        }));
    }

    /**
     * 设置广播投放状态
     *
     * @param settings 广播设置数据
     * @param callback 回调
     */
    @Override
    public void setConfiguration(TransmitterSettings settings, OnRcspActionCallback<List<SetResult>> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "setConfiguration", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildSetAuracastBroadcastSettingsCmd(settings), new CustomRcspActionCallback<List<SetResult>>(TAG, "setConfiguration", callback, new IResponseParser<List<SetResult>>() {
            @Override
            public List<SetResult> obtainResult(BluetoothDevice device, CommandBase command) {
                if (command instanceof AuracastAssistantCmd && command.getStatus() == 0) {
                    AuracastAssistantCmd.Response response = ((AuracastAssistantCmd) command).getResponse();
                    // Unlike readConfiguration, a failed or unexpected reply yields an empty list
                    // from this parser, never null.
                    if (!(response instanceof SetAuracastBroadcastSettingsResponse)) return new ArrayList<>();
                    SetAuracastBroadcastSettingsResponse resp = (SetAuracastBroadcastSettingsResponse) response;
                    return resp.getResults();
                }
                return new ArrayList<>();
            }

            @Override
            public int hasResult(BluetoothDevice device, CommandBase command) {
                return 0;
            }
        }));
    }

    /**
     * 操作设备重启
     */
    @Override
    public void reboot(OnRcspActionCallback<Boolean> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "reboot", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildRebootCmd(), new BooleanRcspActionCallback(TAG, "reboot", callback));
    }

    /**
     * 关闭设备
     */
    @Override
    public void shutdown(OnRcspActionCallback<Boolean> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "shutdown", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildShutdownCmd(), new BooleanRcspActionCallback(TAG, "shutdown", callback));
    }

    /**
     * 重置设备
     */
    @Override
    public void reset(OnRcspActionCallback<Boolean> callback) {
        BluetoothDevice device = getDevice();
        if (!isSupportAuracastTransmitter()) {
            ErrorCallbackUtil.callbackError(4118, TAG, "reset", callback, device);
            return;
        }
        rcspOp.sendRcspCommand(device, AuracastAssistantCmd.buildResetCmd(), new BooleanRcspActionCallback(TAG, "reset", callback));
    }

    /**
     * 获取广播投放设置
     *
     * @return TransmitterSettings or null
     */
    @Override
    public TransmitterSettings getTransmitterSettings() {
        DeviceInfo deviceInfo = rcspOp.getDeviceInfo(getDevice());
        // Returns what readConfiguration last cached, or null when there is no DeviceInfo or the
        // settings have not been read.
        return deviceInfo == null ? null : deviceInfo.getTransmitterSettings();
    }

    /**
     * 是否已登录广播投放端
     *
     * @return true 已登录, false 未登录
     */
    @Override
    public boolean isLogin() {
        DeviceStateData stateData = device.getDeviceState();
        // A missing state object counts as not logged in.
        return stateData != null && stateData.getLoginState() == 1;
    }

    public final void updateLoginState(BluetoothDevice device, boolean isLogin) {
        // The given device is the one a reply or notification came from, while the state object
        // comes from this transmitter's device. A new object is created when none exists so the
        // flag can still be stored, and listeners are told every time, even when the value is
        // unchanged.
        DeviceStateData stateData = this.device.getDeviceState();
        if (null == stateData) {
            stateData = new DeviceStateData();
        }
        stateData.setLoginState(isLogin ? 1 : 0);
        DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
        if (null != deviceInfo) {
            deviceInfo.setDeviceStateData(stateData);
        }
        callbackManager.onLoginChange(device, isLogin);
    }

    /**
     * Parser shared by login and modifyLoginPassword. The result is -1 when the status is not 0 or
     * the reply is not a ResultResponse; otherwise it is the device's result code.
     */
    public class ResultRcspCallback extends CustomRcspActionCallback<Integer> {

        public ResultRcspCallback(String opTag, String opName, OnRcspActionCallback<Integer> callback) {
            super(opTag, opName, callback, new IResponseParser<Integer>() {
                @Override
                public Integer obtainResult(BluetoothDevice device, CommandBase command) {
                    int result = -1;
                    if (command instanceof AuracastAssistantCmd && command.getStatus() == 0) {
                        AuracastAssistantCmd.Response response = ((AuracastAssistantCmd) command).getResponse();
                        if (!(response instanceof ResultResponse)) return result;
                        ResultResponse resp = (ResultResponse) response;
                        result = resp.getResult();
                        int op = resp.getOp();
                        // 根据登录/登出结果更新登录状态
                        if (op == 32) {
                            // For op 32, results 0 and 2 set the flag true and anything else sets
                            // it false; for example, result 1 sets it false.
                            updateLoginState(device, result == 0 || result == 2);
                        } else if (op == 33) {
                            // For op 33, only result 0 clears the flag, and any other result
                            // leaves it unchanged.
                            if (result == 0) {
                                updateLoginState(device, false);
                            }
                        }
                    }
                    return result;
                }

                @Override
                public int hasResult(BluetoothDevice device, CommandBase command) {
                    return 0;
                }
            });
        }
    }

    /**
     * Fans transmitter events out to registered listeners. The constructor is private, so only
     * AuracastTransmitter builds it.
     */
    public static class CallbackManager extends CbBasicHelper<OnAuracastTransmitterCallback>
            implements OnAuracastTransmitterCallback {

        private CallbackManager() {
        }

        @Override
        public void onTransmitterSettings(BluetoothDevice device, int[] types, TransmitterSettings settings) {
            // Settings events go through an AuracastDeviceCallbackHandler built with 1, while
            // login changes post a lambda directly. dispatchTransmitterSettings delivers one event
            // to one listener.
            postCbEvent(new AuracastDeviceCallbackHandler(device, types, settings, 1));
        }

        public static void dispatchTransmitterSettings(BluetoothDevice device, int[] types, TransmitterSettings settings, OnAuracastTransmitterCallback cb) {
            cb.onTransmitterSettings(device, types, settings);
        }

        @Override
        public void onLoginChange(BluetoothDevice device, boolean isLogin) {
            postCbEvent(cb -> cb.onLoginChange(device, isLogin));
        }
    }
}
