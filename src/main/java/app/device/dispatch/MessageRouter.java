package app.device.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import app.net.MultiCallback;
import app.ui.AddressValidator;
import util.CursorUtil;
import app.task.DelayedAction;
import app.device.AppState;
import app.device.ConnectionState2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.model.EqPresets;
import app.device2.DeviceEventHandler;
import app.device2.DeviceModelQCImpl;
import app.device2.EqModel;
import app.device2.EqTimeoutTask;
import app.device2.ModelTimeoutTask;
import app.device2.QcKeySettingModel;
import app.device2.QcSppOtaModel;
import app.fragment.ConnectionView;
import util.Logger2;
import model.DeviceFindRequest;
import settings.DeviceMode;
import model.EqPreset;
import app.dispatch2.TaskDispatcher;
import support.LogText;
import metrics.VersionUtils;
import app.util.StringUtils;
import fenveto.LiveDataDispatcher;
import fenveto.ReceiverViewModel;
import fenveto.ScanViewModel;
import fenveto.StateViewModel;

import com.galvozo.devicemanager.DeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.BaseFunction;
import com.jieli.bluetooth.impl.rcsp.task.ReadFileTask;
import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.DeviceReconnectManagerModify;
import com.jieli.bluetooth.tool.ble.SendBleDataThread;
import com.jieli.jl_bt_ota.impl.BluetoothDiscovery;
import com.talvelia.audio.data.BatteryInfo;
import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.data.DeviceFindInfo;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.UiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;

public final class MessageRouter implements Handler.Callback
{
    public final int type;
    public final Object target;

    public MessageRouter(int type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (this.type) {
            case 1:
                return ((DeviceCommManager) this.target).a(msg);
            case 2:
                return ((BaseFunction) this.target).handleUIMessage(msg);
            case 3:
                return ((ReadFileTask) this.target).onHandleWorkMessage(msg);
            case 4:
                return ((TaskBase) this.target).handleTaskMessage(msg);
            case 5:
                return ((DeviceReConnectManager) this.target).a(msg);
            case 6:
                return ((DeviceReconnectManagerModify) this.target).a(msg);
            case 7:
                return BluetoothDiscovery.c((BluetoothDiscovery) this.target, msg);
            case 8:
                ConnectionState2 conn = (ConnectionState2) target;
                if (msg.what == 2) {
                    byte[] incoming = (byte[]) msg.obj;
                    byte[] buf;
                    int off;
                    int frameLen;
                    int frame;
                    if (incoming != null && incoming.length != 0) {
                        conn.buffer.write(incoming, 0, incoming.length);
                        buf = conn.buffer.toByteArray();
                        frameLen = 0;
                        while (true) {
                            off = frameLen;
                            if (buf.length - off < 4) {
                                break;
                            }
                            frame = -1;
                            if ((buf[off] & 255) == 0xFF) {
                                if (buf.length - off >= 4) {
                                    int type = buf[off + 1] & 255;
                                    if (type >= 1 && type <= 4) {
                                        int flags = buf[off + 2];
                                        boolean hasCrc = (flags & 1) != 0;
                                        boolean longLen = (flags & 2) != 0 && type >= 4;
                                        int headerLen = longLen ? 5 : 4;
                                        if (buf.length - off >= headerLen) {
                                            int payloadLen = longLen
                                                    ? ((buf[off + 3] & 255) << 8) | (buf[off + 4] & 255)
                                                    : (buf[off + 3] & 255);
                                            frame = headerLen + 4 + payloadLen + (hasCrc ? 1 : 0);
                                        }
                                    }
                                }
                                if (frame < 0) {
                                    frameLen = off + 1;
                                    continue;
                                }
                                if (buf.length - off < frame) {
                                    break;
                                }
                                // Frames of this kind are consumed without being passed to the listeners
                                frameLen = off + frame;
                                continue;
                            }
                            if (buf[off] == (byte) 0xAA && buf[off + 1] == 0x55 && buf[off + 2] == 1) {
                                int total = (buf[off + 3] & 255) + 2;
                                if (total >= 8) {
                                    frame = total;
                                }
                            }
                            if (frame < 0) {
                                frameLen = off + 1;
                                continue;
                            }
                            if (buf.length - off < frame) {
                                break;
                            }
                            byte[] completeFrame = Arrays.copyOfRange(buf, off, off + frame);
                            Iterator<DeviceEventHandler> it = ((CopyOnWriteArraySet<DeviceEventHandler>) conn.listeners).iterator();
                            while (it.hasNext()) {
                                DeviceEventHandler l = it.next();
                                byte[] dataToDispatch = completeFrame;
                                BluetoothDevice btDev = conn.device;

                                switch (l.type) {
                                    case 0:
                                        EqModel eqModel = (EqModel) l.owner;
                                        DelayedAction findTimeout = (DelayedAction) eqModel.timeoutTask;
                                        Handler handler = eqModel.handler;
                                        if (btDev == null) {
                                            break;
                                        }
                                        String devAddr = btDev.getAddress();
                                        LinkedHashMap devs = AppState.devices;
                                        DeviceInfo curDevice = RepositoryHolder.repository.getCurrentDevice();
                                        if (curDevice == null || StringUtils.isEmpty(devAddr) || !devAddr.equalsIgnoreCase(curDevice.getMac())) {
                                            break;
                                        }
                                        CommandFrame frame22 = QcCommand.parseFrame(dataToDispatch);
                                        if (frame22 == null) {
                                            break;
                                        }
                                        int findCmd = frame22.cmdId;
                                        if (findCmd != 89) {
                                            if (findCmd != 96) {
                                                break;
                                            }
                                            Logger2.log("DeviceFindModelQCImpl", "set find tip ack, success = " + frame22.isSuccess() + " pendingSetAckCount = " + eqModel.state);
                                            if (!frame22.isSuccess()) {
                                                if (eqModel.pendingCmd == 96) {
                                                    eqModel.pendingCmd = 0;
                                                    handler.removeCallbacks(findTimeout);
                                                }
                                                MultiCallback findCb = (MultiCallback) eqModel.database;
                                                eqModel.database = null;
                                                eqModel.state = 0;
                                                if (findCb != null) {
                                                    ((ScanViewModel) findCb.target).repository.getDeviceFindInfo();
                                                }
                                            } else {
                                                if (eqModel.state > 0) {
                                                    eqModel.state--;
                                                }
                                                if (eqModel.state <= 0) {
                                                    if (eqModel.pendingCmd == 96) {
                                                        eqModel.pendingCmd = 0;
                                                        handler.removeCallbacks(findTimeout);
                                                    }
                                                    MultiCallback findCb = (MultiCallback) eqModel.database;
                                                    eqModel.database = null;
                                                    if (findCb != null) {
                                                        ((ScanViewModel) findCb.target).repository.getDeviceFindInfo();
                                                    }
                                                }
                                            }

                                            break;
                                        }
                                        if (eqModel.pendingCmd == 89) {
                                            eqModel.pendingCmd = 0;
                                            handler.removeCallbacks(findTimeout);
                                        }
                                        byte[] payload22 = frame22.payload;
                                        if (!frame22.isSuccess() || payload22.length < 2) {
                                            Logger2.log("DeviceFindModelQCImpl", "get find tip state fail, result = " + frame22.result + " payloadLength = " + payload22.length);
                                            DeviceFindRequest f = DeviceFindRequest.RINGING;
                                            DeviceFindInfo deviceFindInfo = new DeviceFindInfo(new byte[]{0, 0});

                                            ConnectionView findListener = (ConnectionView) eqModel.listener;
                                            if (findListener != null) {

                                                ((ScanViewModel) findListener.viewModel).state.postValue(deviceFindInfo);
                                            }

                                            break;
                                        }
                                        Logger2.log("DeviceFindModelQCImpl", "find tip state left = " + (payload22[0] & 255) + " right = " + (payload22[1] & 255));

                                        int leftstate = payload22[0];
                                        int rightstate = payload22[1];

                                        DeviceFindInfo deviceFindInfo = (new DeviceFindInfo(new byte[]{(byte)leftstate, (byte)rightstate}));

                                        ConnectionView findListener = (ConnectionView) eqModel.listener;
                                        if (findListener != null) {

                                            ((ScanViewModel) findListener.viewModel).state.postValue(deviceFindInfo);
                                        }

                                        break;
                                    case 2:
                                        DeviceModelQCImpl wmModel = (DeviceModelQCImpl)l.owner;
                                        ModelTimeoutTask workModeTask = wmModel.workModeTask;
                                        Handler mainHandler = wmModel.mainHandler;
                                        if (btDev == null) {
                                            break;
                                        }
                                        String devAddr2 = btDev.getAddress();
                                        LinkedHashMap devs2 = AppState.devices;
                                        AppState repo2 = RepositoryHolder.repository;
                                        DeviceInfo curDevice2 = repo2.getCurrentDevice();
                                        if (curDevice2 == null || StringUtils.isEmpty(devAddr2) || !devAddr2.equalsIgnoreCase(curDevice2.getMac()) ) {

                                             break;
                                        }
                                        Logger2.log("DeviceModelQCImpl", "dealNotifyData = " + CursorUtil.toHex(dataToDispatch));
                                        CommandFrame frame2 = QcCommand.parseFrame(dataToDispatch);

                                        if (frame2 == null) {
                                            break;
                                        }
                                        int cmdCode = frame2.result;
                                        int cmdId = frame2.cmdId;
                                        byte[] payload2 = frame2.payload;
                                        Logger2.log("DeviceModelQCImpl", "dealNotifyData " + frame2);
                                        switch (cmdId) {
                                            case 97:
                                                if (frame2.isSuccess() && payload2.length != 0) {
                                                    int end = payload2.length;
                                                    while (end > 0 && payload2[end - 1] == 0) {
                                                        end--;
                                                    }
                                                    String name2 = (new String(payload2, 0, end, StandardCharsets.UTF_8));
                                                    if (!StringUtils.isEmpty(name2)) {
                                                        Logger2.log("DeviceModelQCImpl", "dealDeviceNameData name = " + name2);
                                                        LiveDataDispatcher ld = wmModel.deviceNameListener;
                                                        if (ld != null) {
                                                            ld.dispatch(name2);
                                                        }
                                                        LinkedHashMap devs5 = AppState.devices;
                                                        AppState repo = RepositoryHolder.repository;
                                                        DeviceInfo dInfo = repo.getCurrentDevice();
                                                        if (dInfo != null) {
                                                            repo.setDeviceName(dInfo.getMac(), name2);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 98:
                                                mainHandler.removeCallbacks(wmModel.nameTimeoutTask);
                                                androidx.camera.lifecycle.d_2 cb = wmModel.nameCallback;
                                                if (cb == null) {
                                                    break;
                                                }
                                                String pendingName = wmModel.pendingName;
                                                wmModel.nameCallback = null;
                                                wmModel.pendingName = null;
                                                boolean nameSuccess = frame2.isSuccess();
                                                if (nameSuccess && !StringUtils.isEmpty(pendingName)) {
                                                    DeviceInfo currentDevice = repo2.getCurrentDevice();
                                                    if (currentDevice != null) {
                                                        repo2.setDeviceName(currentDevice.getMac(), pendingName);
                                                    }
                                                    LiveDataDispatcher ld = wmModel.deviceNameListener;
                                                    if (ld != null) {
                                                        ld.dispatch(pendingName);
                                                    }
                                                }
                                                cb.e(nameSuccess);
                                                break;
                                            case 81:
                                            case 89:
                                            case 116:
                                            case 117:
                                            case 96:
                                            case 99:
                                            case 100:
                                            case 101:
                                            case 102:
                                                break;

                                            case 103:
                                                Logger2.log("DeviceModelQCImpl", "dealSetGameModeAck success = " + frame2.isSuccess());
                                                if (wmModel.pendingCmdId == 103) {
                                                    wmModel.pendingCmdId = 0;
                                                    mainHandler.removeCallbacks(workModeTask);
                                                }
                                                if (!frame2.isSuccess()) {
                                                    wmModel.getWorkMode();
                                                }
                                                break;
                                            case 104:
                                                DeviceMode mode2 = DeviceMode.MUSIC;
                                                if (wmModel.pendingCmdId == 104) {
                                                    wmModel.pendingCmdId = 0;
                                                    mainHandler.removeCallbacks(workModeTask);
                                                }
                                                if (!frame2.isSuccess() || payload2.length == 0) {
                                                    Logger2.log("DeviceModelQCImpl", "dealGameModeData fail, result = " + cmdCode);
                                                    wmModel.notifyWorkMode(mode2);
                                                }
                                                else {
                                                    int gameVal = payload2[0] & 255;
                                                    Logger2.log("DeviceModelQCImpl", "dealGameModeData value = " + gameVal);
                                                    if (gameVal == 1) {
                                                        mode2 = DeviceMode.GAME;
                                                    }
                                                    wmModel.notifyWorkMode(mode2);
                                                }
                                                break;
                                            case 80:
                                                if (!frame2.isSuccess() || payload2.length == 0) {
                                                    Logger2.log("DeviceModelQCImpl", LogText.formatResult(cmdCode, "dealBatteryData fail, result = ", " payloadLength = ").append(payload2.length).toString());
                                                    break;
                                                }
                                                mainHandler.removeCallbacks(wmModel.batteryRetryTask);
                                                wmModel.retryCount = 0;
                                                int left6 = payload2[0] & 255;
                                                int right6 = payload2.length > 1 ? (payload2[1] & 255) : left6;
                                                int case6 = payload2.length > 2 ? (payload2[2] & 255) : 0;
                                                Logger2.log("DeviceModelQCImpl", LogText.formatTriple(left6, right6, "dealBatteryData left = ", " right = ", " case = ").append(case6).toString());
                                                BatteryInfo battInfo = new BatteryInfo();
                                                battInfo.setLeftBattery(left6);
                                                battInfo.setRightBattery(right6);
                                                battInfo.setCaseBattery(case6);
                                                Logger2.log("DeviceModelQCImpl", "notifyBatteryInfo = " + battInfo);
                                                LiveDataDispatcher ld6 = wmModel.batteryListener;
                                                if (ld6 == null) {
                                                    break;
                                                }
                                                ld6.dispatch(battInfo);
                                                break;
                                            default:
                                                Logger2.log("DeviceModelQCImpl", "unhandled cmdId = 0x" + Integer.toHexString(cmdId));
                                                break;
                                        }
                                        break;
                                    case 4:
                                        EqModel eqModel2 = (EqModel)l.owner;
                                        EqTimeoutTask  eqTimeout = (EqTimeoutTask) eqModel2.timeoutTask;
                                        Handler eqHandler = eqModel2.handler;
                                        if (btDev == null) {
                                            break;
                                        }
                                        String devAddr3 = btDev.getAddress();
                                        LinkedHashMap devs3 = AppState.devices;
                                        DeviceInfo curDevice3 = RepositoryHolder.repository.getCurrentDevice();
                                        if (curDevice3 == null || StringUtils.isEmpty(devAddr3) || !devAddr3.equalsIgnoreCase(curDevice3.getMac())) {

                                            break;
                                        }
                                        Logger2.log("EqModelQCImpl", "dealNotifyData = " + CursorUtil.toHex(dataToDispatch));
                                        CommandFrame frame3 = QcCommand.parseFrame(dataToDispatch);
                                        if (frame3 == null) {

                                            break;
                                        }
                                        int eqCode = frame3.result;
                                        byte[] eqPayload = frame3.payload;
                                        int eqCmd = frame3.cmdId;
                                        switch (eqCmd) {
                                            case 99:
                                            case 101:
                                                Logger2.log("EqModelQCImpl", "set eq ack, cmdId = 0x" + Integer.toHexString(eqCmd) + " success = " + frame3.isSuccess());
                                                if (!frame3.isSuccess()) {
                                                    eqModel2.requestData();
                                                }
                                                break;

                                            default:
                                                Logger2.log("EqModelQCImpl", "unhandled cmdId = 0x" + Integer.toHexString(eqCmd));
                                                break;
                                            case 100:
                                                if (eqModel2.pendingCmd == 100) {
                                                    eqModel2.pendingCmd = 0;
                                                    eqHandler.removeCallbacks(eqTimeout);
                                                }
                                                if (frame3.isSuccess() && eqPayload.length != 0) {
                                                    int mode3 = eqPayload[0] & 255;
                                                    eqModel2.state = mode3;
                                                    if (mode3 == 0x04) {
                                                        if (!eqModel2.sendCommand(102, null)) {
                                                            eqModel2.loadPreset();
                                                        } else {
                                                            eqModel2.pendingCmd = 102;
                                                            eqHandler.removeCallbacks(eqTimeout);
                                                            eqHandler.postDelayed(eqTimeout, 2000L);
                                                        }
                                                    } else {
                                                        EqPreset selectedPreset2 = EqPreset.POP;
                                                        int pi2 = 0;
                                                        while (pi2 < 6 && EqModel.presetIndexes[pi2] != mode3) { pi2++; }
                                                        if (pi2 < 6) {
                                                            selectedPreset2 = EqPreset.fromIndex(pi2);
                                                        }
                                                        Logger2.log("EqModelQCImpl", "dealPresetEqData mode = 0x" + Integer.toHexString(mode3) + " preset = " + selectedPreset2.name());
                                                        EqModel.saveMode(selectedPreset2.getIndex());
                                                        eqModel2.notifyPreset(selectedPreset2);
                                                    }
                                                } else {
                                                    Logger2.log("EqModelQCImpl", "get preset eq fail, result = " + eqCode);
                                                    eqModel2.loadPreset();
                                                }
                                                break;
                                            case 102:
                                                if (eqModel2.pendingCmd == 102) {
                                                    eqModel2.pendingCmd = 0;
                                                    eqHandler.removeCallbacks(eqTimeout);
                                                }
                                                if (frame3.isSuccess() && eqPayload.length != 0) {
                                                    float[] bands = new float[10];
                                                    int bi = 0;
                                                    while (bi < 10 && bi < eqPayload.length) {
                                                        byte polar = eqPayload[bi];
                                                        int value2 = polar & 127;
                                                        bands[bi] = (polar & 128) != 0 ? (float)(-value2) : value2;
                                                        bi++;
                                                    }
                                                    Logger2.log("EqModelQCImpl", "dealCustomEqData gains = " + Arrays.toString(bands));
                                                    LinkedHashMap builtDevs = AppState.devices;
                                                    String curMac = RepositoryHolder.repository.currentMac;
                                                    int storedMode;
                                                    if (!AddressValidator.isValidAddress(curMac)) {
                                                        storedMode = 0;
                                                    } else {
                                                        TaskDispatcher prefs = TaskDispatcher.getInstance();
                                                        String presetKey = EqPresets.getPresetKey(curMac);
                                                        storedMode = ((SharedPreferences) prefs.primary).getInt(presetKey, 0);
                                                    }
                                                    // Custom modes start at index 6
                                                    int activeMode = 6;
                                                    if (storedMode >= 6) activeMode = storedMode;
                                                    EqModel.saveMode(activeMode);
                                                    int[] freqs9 = EqModel.freqs;
                                                    eqModel2.applyBands(activeMode, freqs9, bands);
                                                    CommonEqInfo info9 = new CommonEqInfo();
                                                    info9.setIndex(activeMode);
                                                    info9.setEqPreset(EqPreset.fromIndex(activeMode));
                                                    info9.setFreq(freqs9);
                                                    info9.setGain(bands);
                                                    ConnectionView nav5 = (ConnectionView) eqModel2.listener;
                                                    if (nav5 == null) {
                                                        break;
                                                    }
                                                    ((ReceiverViewModel) nav5.viewModel).secondLive.postValue(info9);
                                                } else {
                                                    Logger2.log("EqModelQCImpl", "get custom eq fail, result = " + eqCode);
                                                    eqModel2.loadPreset();
                                                }
                                                break;
                                        }
                                        break;
                                    case 5:
                                        QcKeySettingModel keySettingModel = (QcKeySettingModel)l.owner;
                                        DelayedAction keyTimeout = keySettingModel.timeoutTask;
                                        Handler keyHandler = keySettingModel.handler;
                                        if (btDev == null) {
                                            break;
                                        }
                                        String devAddr4 = btDev.getAddress();
                                        LinkedHashMap devs4 = AppState.devices;
                                        DeviceInfo curDevice4 = RepositoryHolder.repository.getCurrentDevice();
                                        if (curDevice4 == null || StringUtils.isEmpty(devAddr4) || !devAddr4.equalsIgnoreCase(curDevice4.getMac())) {

                                            break;
                                        }
                                        CommandFrame frame4 = QcCommand.parseFrame(dataToDispatch);
                                        if (frame4 == null) {

                                            break;
                                        }
                                        switch (frame4.cmdId) {
                                            case 116:
                                                int[] keys4 = keySettingModel.keyFunctions;
                                                if (keySettingModel.pendingCmd == 116) {
                                                    keySettingModel.pendingCmd = 0;
                                                    keyHandler.removeCallbacks(keyTimeout);
                                                }
                                                byte[] keyPayload = frame4.payload;
                                                if (!frame4.isSuccess() || keyPayload.length < 8) {
                                                    Logger2.log("KeySettingModelQCImpl", "get key ui fail, result = " + frame4.result + " payloadLength = " + keyPayload.length);
                                                    UiInfo emptyKeys = QcKeySettingModel.buildUiInfo(new int[8]);
                                                    ConnectionView nav4 = keySettingModel.listener;
                                                    if (nav4 != null) {
                                                        ((StateViewModel) nav4.viewModel).connectedLive.postValue(emptyKeys);
                                                    }

                                                    break;
                                                }
                                                for (int ki = 0; ki < 8; ki++) {
                                                    keys4[ki] = keyPayload[ki] & 255;
                                                }
                                                keySettingModel.ready = true;
                                                Logger2.log("KeySettingModelQCImpl", "dealKeyUiData state = " + Arrays.toString(keys4));
                                                UiInfo infoKeys = QcKeySettingModel.buildUiInfo(keys4);
                                                ConnectionView nav4 = keySettingModel.listener;
                                                if (nav4 != null) {
                                                    ((StateViewModel)nav4.viewModel).connectedLive.postValue(infoKeys);
                                                }

                                                break;
                                            case 117:
                                                Logger2.log("KeySettingModelQCImpl", "set key ack, success = " + frame4.isSuccess());
                                                if (keySettingModel.pendingCmd == 117) {
                                                    keySettingModel.pendingCmd = 0;
                                                    keyHandler.removeCallbacks(keyTimeout);
                                                }
                                                keySettingModel.queryKeySettings();
                                                break;
                                        }
                                        break;
                                    case 6:
                                        if (btDev == null) {
                                            break;
                                        }
                                        QcSppOtaModel ota = (QcSppOtaModel)l.owner;
                                        if (ota.released) {
                                            break;
                                        }

                                        String macAddress2 = QcSppOtaModel.getDeviceMac();
                                        if (StringUtils.isEmpty(macAddress2)) {

                                            break;
                                        }
                                        if (!macAddress2.equalsIgnoreCase(btDev.getAddress())) {

                                            break;
                                        }
                                        CommandFrame frame7 = QcCommand.parseFrame(dataToDispatch);
                                        if (frame7 == null) {

                                            break;
                                        }
                                        if(frame7.cmdId != 81) {
                                            break;
                                        }
                                        String version7 = "";
                                        if (frame7.isSuccess()) {
                                            byte[] payload7 = frame7.payload;
                                            if (payload7 != null && payload7.length != 0) {
                                                String text7 = new String(payload7, StandardCharsets.UTF_8);
                                                int nullIdx = text7.indexOf('\u0000');
                                                if (nullIdx >= 0) {
                                                    text7 = text7.substring(0, nullIdx);
                                                }
                                                String trimmed7 = text7.trim();
                                                int vIdx = trimmed7.toUpperCase(Locale.ENGLISH).lastIndexOf("_V");
                                                String candidate7 = null;
                                                if (vIdx >= 0 && vIdx + 2 < trimmed7.length()) {
                                                    candidate7 = trimmed7.substring(vIdx + 2).trim();
                                                }
                                                if (candidate7 != null && VersionUtils.isValidVersion(candidate7)) {
                                                    version7 = candidate7;
                                                } else {
                                                    // Fall back to the first valid version found anywhere in the text
                                                    Matcher m7 = QcSppOtaModel.VERSION_PATTERN.matcher(trimmed7);

                                                    while (m7.find()) {
                                                        String match7 = m7.group();
                                                        if (VersionUtils.isValidVersion(match7)) {
                                                            version7 = match7;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Logger2.log("OtaModelQcSppImpl", "spp version reply, frame = " + frame7 + ", version = " + version7);
                                        synchronized (ota.versionLock) {
                                            ota.sppVersion = version7;
                                            ota.versionPending = false;
                                            ota.versionLock.notifyAll();
                                        }

                                        break;
                                    default:

                                        break;
                                }
                            }
                            frameLen = off + frame;
                        }
                        byte[] remaining = Arrays.copyOfRange(buf, off, buf.length);
                        conn.buffer.reset();
                        conn.buffer.write(remaining, 0, remaining.length);
                    }
                } else if (msg.what == 1) {
                    switch (msg.arg1) {
                        case 0:
                            conn.state = 0;
                            conn.buffer.reset();
                            Logger2.log("SppManager", "spp disconnected, device = " + (conn.device != null ? conn.device.getAddress() : "null"));
                            boolean wasDisconnecting = conn.disconnecting;
                            conn.disconnecting = false;
                            if (!wasDisconnecting) {
                                conn.notifyConnectionState(0);
                            }
                            break;
                        case 1:
                            conn.state = 1;
                            conn.notifyConnectionState(1);
                            break;
                        case 2:
                            conn.state = 2;
                            conn.buffer.reset();
                            Logger2.log("SppManager", "spp connected, device = " + (conn.device != null ? conn.device.getAddress() : "null"));
                            conn.notifyConnectionState(2);
                            break;

                        default:
                            break;
                    }
                    if (conn.state != 1) {
                        conn.handler.removeCallbacks(conn.timeoutTask);
                    }

                }
                return true;
            case 0:
                PlaybackController controller = (PlaybackController)this.target;
                EventCallback flushCallback = (EventCallback)controller.handler;
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet<ListenerHolder>)controller.listeners;
                if (msg.what == 0) {
                    for (ListenerHolder holder : holders) {
                        if (!holder.removed && holder.dispatched) {
                            SparseKeySet flushKeys = holder.dispatcher.build();
                            holder.dispatcher = new ActivityCallback(0);
                            holder.dispatched = false;
                            flushCallback.onEvent(holder.key, flushKeys);
                        }
                        // Stop early once another flush has been queued
                        if (((DelayedTask)controller.controller).handler.hasMessages(0)) {
                            break;
                        }
                    }
                } else if (msg.what == 1) {
                    controller.enqueue(msg.arg1, (Listener)msg.obj);
                    controller.flushQueue();
                    for (ListenerHolder holder : holders) {
                        holder.removed = true;
                        if (holder.dispatched) {
                            flushCallback.onEvent(holder.key, holder.dispatcher.build());
                        }
                    }
                    holders.clear();
                    controller.prefetch = true;
                }
                return true;
            default:
                return ((SendBleDataThread)this.target).a(msg);
        }
    }
}
