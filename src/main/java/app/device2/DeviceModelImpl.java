/*
 * Controls an RCSP-connected audio device and reports results to the UI through LiveDataDispatcher
 * listeners that callers set beforehand; every dispatch skips a null listener, so nothing is
 * queued. Most getters and setters send a custom command through sendCommand, while others call
 * RCSPController directly or read local state. Setting commands carry one leading id byte followed
 * by the value. The constructor registers an RCSP event callback, a system volume-change receiver
 * feeding volumeHelper, and a device callback in AppState, so events arrive through those objects
 * rather than as return values.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.talvelia.audio.data.BatteryInfo;
import com.talvelia.audio.data.DeviceInfo;

import java.util.LinkedHashMap;

import androidx.camera.lifecycle.d_2;
import ec.TaggedHandler;
import app.device.AppState;
import app.device.RepositoryHolder;
import app.device.VolumeHelper;
import app.net.CallbackDispatcher;
import app.net.MultiCallback;
import callback.DismissCallback;
import fenveto.LiveDataDispatcher;
import util.Logger2;
import product.ProductType;
import settings.DeviceMode;
import settings.EffectType;
import settings.FeatureToggle;
import app.util.StringUtils;
import app.ui.AddressValidator;
import app.core.AppContext;
import util.CursorUtil;

public final class DeviceModelImpl implements DeviceModel {
    public static volatile DeviceModelImpl instance;
    /**
     * Shared RCSP controller; every device command targets the device it reports as in use.
     */
    public final RCSPController rcspController;
    /**
     * Wraps AudioManager, so setVolume and getVolume act on the phone's media volume, not through
     * a device command.
     */
    public final VolumeHelper volumeHelper;

    // listeners
    public LiveDataDispatcher connectStateListener;

    public LiveDataDispatcher deviceNameListener;

    public LiveDataDispatcher batteryListener;

    public LiveDataDispatcher workModeListener;

    public LiveDataDispatcher volumeListener;

    public LiveDataDispatcher antiLeakListener;

    public LiveDataDispatcher decodeListener;

    public LiveDataDispatcher shutdownMinuteListener;

    public LiveDataDispatcher promptVolListener;

    public LiveDataDispatcher promptLangListener;

    // 调用 setWorkMode 后置为 false
    public boolean workModeChanged = true;

    public DeviceModelImpl() {
        this.rcspController = RCSPController.getInstance();

        // 回调初始化
        d_2 volumeCallback = new d_2(15, this);
        DeviceEventCallback eventCallback = new DeviceEventCallback(1, this);
        DeviceInfoCallback infoCallback = new DeviceInfoCallback(1, this);

        rcspController.addBTRcspEventCallback(eventCallback);

        // 初始化音量助手（注册系统音量监听）
        Context context = AppContext.context;
        // Volume tracking uses a receiver for the system VOLUME_CHANGED_ACTION broadcast,
        // registered on the application context.
        volumeHelper = new VolumeHelper(context);
        volumeHelper.volumeReceiver = new androidx.appcompat.app.v(volumeHelper);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeHelper.volumeReceiver, filter);
        volumeHelper.volumeCallback = volumeCallback;

        // 向 AppState 注册以接收连接/设备信息事件
        LinkedHashMap stateMap = AppState.stateMap;
        AppState.deviceCallbacks.add(infoCallback);
    }

    // listeners
    @Override
    public void setOnConnectStateListener(LiveDataDispatcher listenerDispatcher) {
        this.connectStateListener = listenerDispatcher;
    }

    @Override
    public void setOnWorkModeListener(LiveDataDispatcher listenerDispatcher) {
        this.workModeListener = listenerDispatcher;
    }

    @Override
    public void setOnDecodeListener(LiveDataDispatcher listenerDispatcher) {
        this.decodeListener = listenerDispatcher;
    }

    @Override
    public void setOnBatteryListener(LiveDataDispatcher listenerDispatcher) {
        this.batteryListener = listenerDispatcher;
    }

    @Override
    public void setOnVolumeListener(LiveDataDispatcher listenerDispatcher) {
        this.volumeListener = listenerDispatcher;
    }

    @Override
    public void setOnDeviceNameListener(LiveDataDispatcher listenerDispatcher) {
        this.deviceNameListener = listenerDispatcher;
    }

    @Override
    public void setOnAntiLeakListener(LiveDataDispatcher listenerDispatcher) {
        this.antiLeakListener = listenerDispatcher;
    }

    @Override
    public void setOnShutdownMinuteListener(LiveDataDispatcher listenerDispatcher) {
        this.shutdownMinuteListener = listenerDispatcher;
    }

    @Override
    public void setOnPromptLangListener(LiveDataDispatcher listenerDispatcher) {
        this.promptLangListener = listenerDispatcher;
    }

    @Override
    public void setOnPromptVolListener(LiveDataDispatcher listenerDispatcher) {
        this.promptVolListener = listenerDispatcher;
    }

    //sync

    @Override
    public void getWorkMode() {
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        ProductType productType = repository.getProductType();
        int productId = productType.getProductId();
        // Products with id 7, 8, 9, 10 or 13 read the work mode as device settings item 32,
        // answered through MultiCallback; every other product sends an empty custom payload whose
        // reply goes to sendCommand's CallbackDispatcher.
        if (productId == 7 || productId == 13 || productId == 8|| productId == 9|| productId == 10) {
            BluetoothDevice device = rcspController.getUsingDevice();
            rcspController.getDeviceSettingsInfo(device, 32,
                    new MultiCallback(12, this));
        } else {
            byte[] payload = new byte[]{};
            sendCommand(payload);
        }
    }

    @Override
    public void getPromptLang() {
        byte[] payload = new byte[]{};
        sendCommand(payload);
    }

    @Override
    public void getConnectStatus() {
        // Connection is checked against the mac stored in the repository, converted by
        // AddressValidator, not against the RCSP using device; the result goes to the
        // connect-state listener rather than being returned.
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        String mac = repository.currentMac;
        BluetoothDevice device = AddressValidator.toDevice(mac);
        boolean status = rcspController.isDeviceConnected(device);
        Logger2.t("DeviceModelImpl", "getConnectStatus = " + status);
        notifyConnectState(status);
    }

    @Override
    public void getDecodeState() {
        byte[] payload = new byte[]{};
        sendCommand(payload);
    }


    //control

    @Override
    public void setVolume(int percent) {
        AudioManager audioManager = this.volumeHelper.audioManager;
        if (audioManager == null) {
            return;
        }
        // Percent is scaled to the media stream's range (stream 3 is STREAM_MUSIC) and truncated:
        // with a maximum of 15, 50 gives 0.5 × 15 = 7.5, stored as 7. Flag 1 is FLAG_SHOW_UI, so
        // the system volume panel appears.
        float ratio = 0.01F * percent;
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int volume = (int) (streamMaxVolume * ratio);
        audioManager.setStreamVolume(3, volume, 1);
    }

    /**
     * Sends setting 5 with minutes split high byte first: 300 gives {5, 0x01, 0x2C}; values above
     * 65535 lose their upper bits.
     */
    @Override
    public void setShutdownMinute(int minutes) {
        // Field 5: the shutdown minutes, in two bytes.
        byte[] payload = new byte[]{5, (byte) (minutes >> 8), (byte) minutes};
        sendCommand(payload);
    }

    @Override
    public void setWorkMode(DeviceMode mode) {
        // Cleared before the send, so the flag is false even if the command never reaches the
        // device.
        workModeChanged = false;
        byte[] payload = {1, (byte) mode.code};
        this.sendCommand(payload);
    }

    @Override
    public void setPromptLang(EffectType language) {
        byte[] payload = new byte[]{7, (byte) language.code};
        sendCommand(payload);
    }

    @Override
    public void getDeviceName() {
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        DeviceInfo deviceInfo = repository.getDeviceInfo();
        // Without a current DeviceInfo neither the request nor the dispatch happens.
        if (deviceInfo == null) {
            return;
        }

        // Requests settings item 2 asynchronously, with the reply going to DismissCallback, then
        // at once dispatches the name cached in the repository's DeviceInfo, so the listener first
        // sees the stored name.
        BluetoothDevice device = rcspController.getUsingDevice();
        DismissCallback callback = new DismissCallback(17, this);
        rcspController.getDeviceSettingsInfo(device, 2, callback);

        String deviceName = deviceInfo.getDeviceName();
        LiveDataDispatcher dispatcher = this.deviceNameListener;
        if (dispatcher != null) {
            dispatcher.dispatch(deviceName);
        }
    }

    @Override
    public void getBatteryInfo() {
        RCSPController controller = RCSPController.getInstance();
        BluetoothDevice device = controller.getUsingDevice();
        // Battery levels come from the device's advertisement data, not from a command; null ADV
        // info ends the call without notifying.
        ADVInfoResponse advInfo = rcspController.getADVInfo(device);
        if (advInfo == null) {
            return;
        }
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setLeftBattery(advInfo.getLeftDeviceQuantity());
        batteryInfo.setRightBattery(advInfo.getRightDeviceQuantity());
        batteryInfo.setCaseBattery(advInfo.getChargingBinQuantity());

        // 产品类型 4：仓电量取左耳电量
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        ProductType productType = repository.getProductType();
        // This check uses getType(), unlike the product id and category checks elsewhere; a null
        // product type keeps the advertised case value.
        if (productType != null && productType.getType() == 4) {
            batteryInfo.setCaseBattery(advInfo.getLeftDeviceQuantity());
        }

        Logger2.t("DeviceModelImpl", "notifyBatteryInfo = " + batteryInfo);
        LiveDataDispatcher dispatcher = this.batteryListener;
        if (dispatcher == null) {
            return;
        }
        dispatcher.dispatch(batteryInfo);
    }

    @Override
    public void startScan() {
        // Field 5 at 0 minutes: the auto shutdown is off.
        byte[] bt = new byte[]{5, 0, 0};
        sendCommand(bt);
    }

    @Override
    public void getPromptVol() {
        byte[] payload = new byte[]{};
        sendCommand(payload);
    }

    @Override
    public void setDeviceName(String deviceName, d_2 callback) {
        // Length is measured in bytes of the platform default charset, UTF-8 on Android, so 32
        // ASCII letters fit but only 10 three-byte CJK characters; an empty or too-long name
        // passes Boolean.FALSE to the callback at once, while a valid name goes to
        // configDeviceName with TaggedHandler handling the outcome.
        if (!StringUtils.isEmpty(deviceName)) {
            int byteLen = deviceName.getBytes().length;
            if (byteLen <= 32) {
                BluetoothDevice device = rcspController.getUsingDevice();
                TaggedHandler response = new TaggedHandler(callback, 11, deviceName);
                rcspController.configDeviceName(device, deviceName, response);
                return;
            }
        }
        callback.e(Boolean.FALSE);
    }

    //get

    @Override
    public void getVolume() {
        // Reads the phone's media volume from volumeHelper; no device command is sent.
        int volume = this.volumeHelper.getVolume();
        LiveDataDispatcher dispatcher = this.volumeListener;
        if (dispatcher == null) return;
        dispatcher.dispatch(volume);
    }

    @Override
    public void getShutdownMinute() {
        byte[] payload = new byte[]{};
        sendCommand(payload);
    }

    @Override
    public void getAntiLeakState() {
        byte[] payload = new byte[]{};
        sendCommand(payload);
    }

    // ------ 开关状态 ------

    @Override
    public void setAntiLeakState(FeatureToggle state) {
        // Setters send an id byte then one value byte: 4 for anti-leak here, 3 for decode and 8
        // for prompt volume.
        byte[] payload = {4, (byte) state.code};
        sendCommand(payload);
    }

    @Override
    public void setDecodeState(FeatureToggle state) {
        byte[] payload = {3, (byte) state.code};
        sendCommand(payload);
    }

    @Override
    public void setPromptVol(int volume) {
        // Volume is truncated to one byte, so 200 is sent as -56 (0xC8).
        byte[] payload = {8, (byte) volume};
        sendCommand(payload);
    }

    //reply

    public void sendCommand(byte[] payload) {
        // Every custom command passes through here: the payload is logged as hex, wrapped by
        // CommandBuilder, and sent to the using device, with the reply routed to a
        // CallbackDispatcher tagged 17 that holds this model.
        String hex = CursorUtil.toHex(payload);
        Logger2.t("debug_command", "app.write == " + hex);
        CommandBase command = CommandBuilder.buildCustomCmd(payload);
        BluetoothDevice device = rcspController.getUsingDevice();
        CallbackDispatcher response = new CallbackDispatcher(17, this);
        rcspController.sendRcspCommand(device, command, response);
    }

    public void notifyConnectState(boolean isConnected) {
        // A null listener drops the event; it is not kept for later.
        LiveDataDispatcher dispatcher = connectStateListener;
        if (dispatcher == null) return;
        Logger2.t("DeviceModelImpl", "notifyConnectState " + isConnected);
        dispatcher.dispatch(isConnected);
    }
}
