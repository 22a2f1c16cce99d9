/*
 * Turns events from the RCSP Bluetooth SDK into app updates for one owner, chosen by the integer
 * type given to the constructor. Types 0 and 4 expect a v3_2, 1 a DeviceModelImpl, 2 a
 * DeviceScanModelImpl and 3 a DoubleConnectHolder. Each override switches on type, casts owner to
 * the class that type expects, and passes the event on as LiveDataDispatcher dispatches,
 * repository changes or view calls. Types that an override does not handle go to the superclass
 * method. Type and owner must be paired as listed, because a mismatched owner fails its cast at
 * the first event that reaches its branch.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.v3_2;

import app.config.ConfigProvider;
import app.device.AppState;
import app.device.RepositoryHolder;
import app.dispatch2.TaskDispatcher;
import app.fragment.ConnectionView;
import app.ui.handlers.DeviceScanHelper;

import callbacks.RetryCallback;

import app.model.EqPresets;
import product.ProductType;

import settings.DeviceMode;
import settings.EffectType;
import model.EqPreset;
import settings.FeatureToggle;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SPDIFImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_bt_ota.impl.f_2;
import com.talvelia.audio.data.BatteryInfo;
import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.data.DeviceInfo;

import fenveto.LiveDataDispatcher;
import fenveto.ReceiverViewModel;

import app.task.DelayedAction;

import app.ui.AddressValidator;
import util.CursorUtil;
import connect.DoubleConnectHolder;

import util.Logger2;

/**
 * The constructor checks nothing, so the pairing is only tested when an event arrives and owner is
 * cast inside the branch for that event.
 */
public final class DeviceEventCallback extends BTRcspEventCallback {
    /**
     * Picks the branch in every override; a value without a branch in a given override goes to the
     * superclass.
     */
    public final int    type;
    /**
     * Receives the events; its runtime class must be the one the type's branches cast it to.
     */
    public final Object owner;
    
    public DeviceEventCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
    
    @Override
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {
        // Only type 3 consumes this event, and it does not call the superclass. The connected list
        // is forwarded only when both connectedInfoListener and the info are non-null; otherwise
        // the event is dropped.
        switch (type) {
            case 3:
                DoubleConnectHolder fenveToHolder = (DoubleConnectHolder) owner;
                if (fenveToHolder.connectedInfoListener != null && connectedBtInfo != null) {
                    Logger2.log("FenveToModelImpl", "onConnectedBtInfo: " + connectedBtInfo);
                    ((ConnectionView) fenveToHolder.connectedInfoListener).updateConnectedBtInfo(connectedBtInfo.getDeviceBtInfoList());
                }
                break;
            default:
                super.onConnectedBtInfo(device, connectedBtInfo);
        }
    }
    
    @Override
    public void onConnection(BluetoothDevice device, int status) {
        switch (type) {
            case 0:
                // Type 0 calls the superclass first. It then acts only for a non-null device while
                // fragment.d is null.
                v3_2 fragment = (v3_2) owner;
                super.onConnection(device, status);
                if (device != null && fragment.d == null) {
                    switch (status) {
                        // Statuses 0 and 2 act only for the device being connected, so another
                        // device going away does not call onConnectFailed().
                        case 0:
                        case 2:
                            String mac = device.getAddress();
                            // connectingMac is the argument to equals, so a null connectingMac
                            // matches no device and onConnectFailed is not called.
                            if(mac.equals(RepositoryHolder.repository.connectingMac)){
                                fragment.onConnectFailed();
                            }
                            return;
                        // For 1 and 4 the address becomes current only if it validates, but onConnected()
                        // runs either way.
                        case 1:
                        case 4:
                            AppState repository = RepositoryHolder.repository;
                            mac = device.getAddress();
                            if(AddressValidator.isValid(mac)) {
                                repository.currentMac = mac;
                            }
                            fragment.onConnected();
                            return;
                    }
                }
                // Status 3, any status outside 0, 1, 2 and 4, a null device and a non-null
                // fragment.d all end here without action.
                return;
            case 1:
                // Type 1 reduces the status to a boolean for notifyConnectState: 0 and 2 give
                // false, 1 and 4 give true, and 3 or unknown values send nothing.
                DeviceModelImpl deviceModel = (DeviceModelImpl) owner;
                super.onConnection(device, status);
                Logger2.log("DeviceModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                switch (status) {
                    case 0:
                    case 2:
                        deviceModel.notifyConnectState(false);
                        return;
                    case 1:
                    case 4:
                        deviceModel.notifyConnectState(true);
                        return;
                    case 3:
                    default:
                        return;
                }
            case 2:
                super.onConnection(device, status);
                Logger2.log("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Type 2 handles only addresses that have an entry in devicesByBleMac. Other
                // devices get nothing beyond the superclass call and the log line.
                DeviceScanModelImpl deviceScanModel = (DeviceScanModelImpl) owner;
                DeviceScanHelper deviceScanHelper = (DeviceScanHelper) deviceScanModel.devicesByBleMac.get(device.getAddress());
                if (deviceScanHelper != null) {
                    // Statuses 0 and 3 leave the devicesByBleMac entry in place, so a later status
                    // for the same address is still handled. Statuses 1, 4 and 2 remove it after
                    // acting.
                    switch (status) {
                        case 0:
                        case 3:
                        default:
                            break;
                        case 1:
                        case 4:
                            // The DeviceInfo comes from a second map, devicesByMac, under the same
                            // address. If it is missing, nothing is recorded, but the scan helper
                            // is still reset and the entry removed.
                            DeviceInfo deviceInfo = (DeviceInfo) deviceScanModel.devicesByMac.get(device.getAddress());
                            if (deviceInfo != null) {
                                deviceInfo.setConnected(true);
                                deviceInfo.setLatestConnectTime(System.currentTimeMillis());
                                AppState repository = RepositoryHolder.repository;
                                AppState.addDevice(deviceInfo);
                                repository.updateDevice(deviceInfo);
                                BluetoothDevice bluetoothDevice = AddressValidator.getDevice(device.getAddress());
                                // The device is added to AppState before updateDevice is called.
                                // controlAdvBroadcast is then called with false for the same
                                // address, looked up again through AddressValidator.getDevice.
                                RCSPController.getInstance().controlAdvBroadcast(bluetoothDevice, false, new ConfigProvider(12));
                            }
                            deviceScanHelper.resetScanAfterDelay();
                            deviceScanModel.devicesByBleMac.remove(device.getAddress());
                            return;
                        case 2:
                            deviceScanHelper.showConnectFailure();
                            deviceScanModel.devicesByBleMac.remove(device.getAddress());
                            return;
                    }
                }
                return;
            default:
                super.onConnection(device, status);
        }
    }
    
    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg tws) {
        switch (type) {
            case 1:
                super.onDeviceBroadcast(device, tws);
                // Type 1 copies the broadcast's left, right and charging-case quantities into a
                // BatteryInfo, which goes to batteryListener only if one is set.
                BatteryInfo info = new BatteryInfo();
                info.setLeftBattery(tws.getLeftDeviceQuantity());
                info.setRightBattery(tws.getRightDeviceQuantity());
                info.setCaseBattery(tws.getChargingBinQuantity());
                ProductType productType = RepositoryHolder.repository.getProductType();
                // When the product type is 4, the case value is overwritten with the left-device
                // quantity, so case and left report the same number. A null product type keeps the
                // charging-case quantity.
                if (productType != null && productType.getType() == 4) {
                    info.setCaseBattery(tws.getLeftDeviceQuantity());
                }
                DeviceModelImpl deviceModel = (DeviceModelImpl) owner;
                Logger2.log("DeviceModelImpl", "notifyBatteryInfo = " + info);
                LiveDataDispatcher liveData = deviceModel.batteryListener;
                if (liveData != null) {
                    liveData.dispatch(info);
                }
                return;
            default:
                super.onDeviceBroadcast(device, tws);
        }
    }
    
    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase msg) {
        switch (type) {
            case 1:
                // Type 1 decodes custom commands (id 0xFF) into listener dispatches; command id
                // 196 drives a delayed work-mode action. The superclass is called after the log
                // line and before any handling.
                DeviceModelImpl deviceModel = (DeviceModelImpl) owner;
                SPDIFImpl spdif = deviceModel.rcspController;
                Logger2.log("DeviceModelImpl", "收到指令 onDeviceCommand id = " + msg.getId());
                super.onDeviceCommand(device, msg);
                if (msg.getId() == 0xFF) {
                    CustomCmd customCmd = (CustomCmd) msg;
                    CustomParam customParam = (CustomParam) customCmd.getParam();
                    if (customParam == null) {
                        // A type-2 command with no parameter still gets a reply with an empty
                        // payload and status 0. Handling then stops, because there is no data to
                        // decode.
                        if (msg.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            spdif.sendRcspResponse(device, customCmd);
                        }
                        return;
                    }
                    byte[] data = customParam.getData();
                    Logger2.log("DeviceModelImpl", "deviceMac = " + device.getAddress() + " onDeviceCommand data = " + CursorUtil.toHex(data));
                    // The reply is sent before the payload is decoded, so the device gets its
                    // response even when the key is unknown.
                    if (msg.getType() == 2) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        spdif.sendRcspResponse(device, customCmd);
                    }
                    Logger2.log("debug_command", "device.response == " + CursorUtil.formatBytes(data));
                    // Payloads shorter than two bytes are only logged. Otherwise data[0] is the
                    // key and data[1] the value. The key tests are separate ifs, but at most one
                    // can match a given payload.
                    if (data != null && data.length >= 2) {
                        if (data[0] == 1) {
                            byte b = data[1];
                            // The first DeviceMode whose code equals the signed byte is used; an
                            // unmatched code is reported as MUSIC rather than skipped.
                            DeviceMode[] values = DeviceMode.values();
                            DeviceMode workMode = DeviceMode.MUSIC;
                            for (DeviceMode value : values) {
                                if (value.code == b) {
                                    workMode = value;
                                    break;
                                }
                            }
                            LiveDataDispatcher liveData = deviceModel.workModeListener;
                            if (liveData != null) {
                                liveData.dispatch(workMode);
                            }
                        }
                        if (data[0] == 2) {
                            // Volume is read unsigned: byte 0xC8, which is -56 as a Java byte,
                            // dispatches 200. The range is 0 to 255.
                            int i = data[1] & 0xFF;
                            LiveDataDispatcher liveData = deviceModel.volumeListener;
                            if (liveData != null) {
                                liveData.dispatch(i);
                            }
                        }
                        if (data[0] == 3) {
                            byte b = data[1];
                            FeatureToggle[] values = FeatureToggle.values();
                            // Anti-leak here, and decode state under key 4, map through
                            // FeatureToggle codes. An unmatched code is reported as OFF.
                            FeatureToggle toggle = FeatureToggle.OFF;
                            for (FeatureToggle value : values) {
                                if (value.code == b) {
                                    toggle = value;
                                    break;
                                }
                            }
                            LiveDataDispatcher liveData = deviceModel.antiLeakListener;
                            if (liveData != null) {
                                liveData.dispatch(toggle);
                            }
                        }
                        if (data[0] == 4) {
                            byte b = data[1];
                            FeatureToggle[] values = FeatureToggle.values();
                            FeatureToggle toggle = FeatureToggle.OFF;
                            for (FeatureToggle value : values) {
                                if (value.code == b) {
                                    toggle = value;
                                    break;
                                }
                            }
                            LiveDataDispatcher liveData = deviceModel.decodeListener;
                            if (liveData != null) {
                                liveData.dispatch(toggle);
                            }
                        }
                        if (data[0] == 5) {
                            // Shutdown minutes take two bytes, high byte first. For example,
                            // data[1]=0x01 and data[2]=0x2C give 256 + 44 = 300.
                            int i = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
                            LiveDataDispatcher liveData = deviceModel.shutdownMinuteListener;
                            if (liveData != null) {
                                liveData.dispatch(i);
                            }
                        }
                        if (data[0] == 7) {
                            byte b = data[1];
                            EffectType[] values = EffectType.values();
                            // An unmatched prompt-language code is reported as ZH.
                            EffectType effectType = EffectType.ZH;
                            for (EffectType value : values) {
                                if (value.code == b) {
                                    effectType = value;
                                    break;
                                }
                            }
                            LiveDataDispatcher liveData = deviceModel.promptLangListener;
                            if (liveData != null) {
                                liveData.dispatch(effectType);
                            }
                        }
                        if (data[0] == 8) {
                            // Prompt volume is read unsigned like the main volume, 0 to 255. Keys
                            // with no branch, such as 6, dispatch nothing.
                            int i = data[1] & 0xFF;
                            LiveDataDispatcher liveData = deviceModel.promptVolListener;
                            if (liveData != null) {
                                liveData.dispatch(i);
                            }
                        }
                    }
                } else if (msg.getId() == 196) {
                    // The first 196 command only sets workModeChanged. While the flag stays set,
                    // each later 196 command posts DelayedAction(3, this) to the main looper, 500
                    // ms later. Nothing in this class sets the flag back to false.
                    if (deviceModel.workModeChanged) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3, this), 500L);
                    } else {
                        deviceModel.workModeChanged = true;
                    }
                }
                return;
            case 2:
            // Type 2, like unknown types, leaves commands entirely to the superclass.
            default:
                super.onDeviceCommand(device, msg);
                return;
            case 3:
                // Type 3 replies to custom commands the same way as type 1, through the holder's
                // controller, but only logs the payload. Key 9 adds an extra log line.
                DoubleConnectHolder fenveToHolder = (DoubleConnectHolder) owner;
                Logger2.log("FenveToModelImpl", "收到指令 onDeviceCommand id = " + msg.getId());
                super.onDeviceCommand(device, msg);
                if (msg.getId() == 0xFF) {
                    CustomCmd customCmd = (CustomCmd) msg;
                    CustomParam customParam = (CustomParam) customCmd.getParam();
                    if (customParam == null) {
                        if (msg.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            ((RCSPController) fenveToHolder.controller).sendRcspResponse(device, customCmd);
                        }
                        return;
                    }
                    byte[] data = customParam.getData();
                    Logger2.log("FenveToModelImpl", "deviceMac = " + device.getAddress() + " onDeviceCommand data = " + CursorUtil.toHex(data));
                    if (msg.getType() == 2) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        ((RCSPController) fenveToHolder.controller).sendRcspResponse(device, customCmd);
                    }
                    Logger2.log("debug_command", "device.response == " + CursorUtil.formatBytes(data));
                    if (data != null && data.length >= 2) {
                        if (data[0] == 9) {
                            Logger2.log("FenveToModelImpl", "dealCustomData: " + CursorUtil.formatBytes(data));
                        }
                        byte b = data[0];
                    }
                }
        }
    }
    
    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        // Types 1 and 3 do not pass this event to the superclass. Only type 3 forwards the on/off
        // state, and only when doubleConnectionListener is set.
        switch (type) {
            case 1:
                state.isOn();
                return;
            case 3:
                DoubleConnectHolder fenveToHolder = (DoubleConnectHolder) owner;
                if (fenveToHolder.doubleConnectionListener != null) {
                    Logger2.log("FenveToModelImpl", "onDoubleConnectionChange: " + state);
                    ((ConnectionView) fenveToHolder.doubleConnectionListener).updateDoubleConnection(state.isOn());
                }
                return;
            default:
                super.onDoubleConnectionChange(device, state);
        }
    }
    
    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        switch (type) {
            case 4:
                // Type 4 turns the device EQ into a CommonEqInfo. It posts that value to
                // secondLive on the view model of the ConnectionView held in fragment.b, skipping
                // the post when b is null. This branch does not call the superclass.
                v3_2 fragment = (v3_2) owner;
                Logger2.log("EqModelJLImpl", "onEqChange = " + eqInfo);
                // Modes below 6 are presets. The index comes from EqPreset.fromMode, and one gain
                // per band, up to getCount, is copied to a float. The mode is saved before the
                // post.
                if (eqInfo.getMode() < 6) {
                    EqPreset preset = EqPreset.fromMode(eqInfo.getMode());
                    CommonEqInfo commonEqInfo = new CommonEqInfo();
                    commonEqInfo.setIndex(preset.getIndex());
                    commonEqInfo.setFreq(eqInfo.getFreqs());
                    float[] gains = new float[eqInfo.getCount()];
                    for (int i = 0; i < gains.length; i++) {
                        gains[i] = eqInfo.getValue()[i];
                    }
                    commonEqInfo.setGain(gains);
                    v3_2.saveEqMode(eqInfo.getMode());
                    ConnectionView receiverFragment = (ConnectionView) fragment.b;
                    if (receiverFragment != null) {
                        ((ReceiverViewModel) receiverFragment.viewModel).secondLive.postValue(commonEqInfo);
                    }
                } else {
                    // For mode 6 and above, the mode saved for currentMac is read from the primary
                    // SharedPreferences. It is 0 when nothing is saved or when currentMac fails
                    // validation, which leads to the index-6 branch below.
                    int eqCurrMode = 0;
                    AppState repository = RepositoryHolder.repository;
                    if (AddressValidator.isValid(repository.currentMac)) {
                        eqCurrMode = ((SharedPreferences) TaskDispatcher.getInstance().primary).getInt(EqPresets.eqModeKey(repository.currentMac), 0);
                    }
                    // When the saved mode is below 6, the device's gains are published as index 6
                    // and passed to fragment.saveCustomGains.
                    if (eqCurrMode < 6) {
                        CommonEqInfo commonEqInfo = new CommonEqInfo();
                        commonEqInfo.setIndex(6);
                        commonEqInfo.setFreq(eqInfo.getFreqs());
                        float[] gains = new float[eqInfo.getCount()];
                        for (int i = 0; i < gains.length; i++) {
                            gains[i] = eqInfo.getValue()[i];
                        }
                        commonEqInfo.setGain(gains);
                        v3_2.saveEqMode(6);
                        fragment.saveCustomGains(6, eqInfo.getFreqs(), gains);
                        ConnectionView receiverFragment = (ConnectionView) fragment.b;
                        if (receiverFragment != null) {
                            ((ReceiverViewModel) receiverFragment.viewModel).secondLive.postValue(commonEqInfo);
                        }
                        return;
                    }
                    // When the saved mode is 6 or more, the device gains are not published.
                    // Instead f_2 is posted on the Handler in fragment.e with the mac, the saved
                    // mode and a RetryCallback built from that mode, 5 and this callback. Nothing
                    // is posted if currentMac is invalid.
                    RetryCallback task = new RetryCallback(eqCurrMode, 5, this);
                    String mac = repository.currentMac;
                    if(AddressValidator.isValid(mac)) {
                            ((Handler) fragment.e)
                                .post(new f_2(fragment, mac, eqCurrMode, task));
                    }
                }
                return;
            default:
                super.onEqChange(device, eqInfo);
        }
    }
    
    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        switch (type) {
            case 4:
                Logger2.log("EqModelJLImpl", "onEqPresetChange = " + eqPresetInfo);
                v3_2 fragment = (v3_2) owner;
                // Type 4 keeps only the latest preset info in fragment.c and does not call the
                // superclass.
                fragment.c = eqPresetInfo;
                break;
            default:
                super.onEqPresetChange(device, eqPresetInfo);
                break;
        }
    }
}
