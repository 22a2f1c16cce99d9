/*
 * Controls a device over an SPP link held by SettingsHolder.settings, with each command framed by
 * QcCommand.encodeFrame; operations the protocol lacks only log through notifyNotSupported and
 * produce no listener callback. Rename, work mode and battery requests get deadlines from three
 * ModelTimeoutTask instances posted on a main-looper Handler, and those tasks read and clear the
 * shared pendingName, nameCallback, pendingCmdId and retryCount fields. Media volume is handled on
 * the phone through VolumeHelper, as in the RCSP model.
 */
package app.device2;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.talvelia.audio.data.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import androidx.camera.lifecycle.d_2;
import app.device.AppState;
import app.device.ConnectionState2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.device.VolumeHelper;
import fenveto.LiveDataDispatcher;
import util.Logger2;
import settings.DeviceMode;
import settings.EffectType;
import settings.FeatureToggle;
import app.util.StringUtils;
import app.core.AppContext;
import util.CursorUtil;

/**
 * QC (蓝牙经典 SPP) device-control implementation.
 */
public final class DeviceModelQCImpl implements DeviceModel {
    private static final String TAG = "DeviceModelQCImpl";

    /** Command ids. */
    private static final int CMD_GET_BATTERY_INFO_REQ = 0x50;
    /**
     * The battery retry in ModelTimeoutTask sends 80, the decimal form of the battery id above,
     * and the work-mode query uses 104 (0x68) without a named constant.
     */
    private static final int CMD_SET_WORKING_MODE_REQ = 0x67;
    private static final int CMD_SET_BT_DEVICE_NAME_REQ = 0x62;
    private static final int CMD_GET_BT_DEVICE_NAME_REQ = 0x61;

    public static volatile DeviceModelQCImpl instance;

    public final ConnectionState2 sppController;
    public final VolumeHelper volumeHelper;
    /**
     * All timeout tasks run on the main thread through this handler; removeCallbacks before each
     * postDelayed keeps at most one pending run per task.
     */
    public final Handler mainHandler;

    /**
     * The rename in progress; set by setDeviceName and cleared to null, together with
     * nameCallback, when the rename timeout fires.
     */
    public String pendingName;
    public d_2 nameCallback;
    /**
     * Id of the work-mode command awaiting an ack, 0 when none; ModelTimeoutTask treats 104 as a
     * query and any other non-zero id as a set.
     */
    public int pendingCmdId = 0;

    /**
     * Battery resends made so far in the current getBatteryInfo round, reset to 0 at its start.
     */
    public int retryCount;

    // Timeout tasks.
    public final ModelTimeoutTask nameTimeoutTask;
    public final ModelTimeoutTask workModeTask;
    public final ModelTimeoutTask batteryRetryTask;

    // Listeners.
    public LiveDataDispatcher connectStateListener;
    public LiveDataDispatcher deviceNameListener;
    public LiveDataDispatcher batteryListener;
    public LiveDataDispatcher workModeListener;
    public LiveDataDispatcher volumeListener;

    public DeviceModelQCImpl() {
        this.sppController = SettingsHolder.settings;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.retryCount = 0;
        this.nameTimeoutTask = new ModelTimeoutTask(this, 0);
        this.workModeTask = new ModelTimeoutTask(this, 1);
        this.batteryRetryTask = new ModelTimeoutTask(this, 2);

        DeviceEventHandler sppListener = new DeviceEventHandler(2, this);

        // Register volume observer for system volume changes.
        Context context = AppContext.context;
        this.volumeHelper = new VolumeHelper(context);
        VolumeHelper volumeHelper = this.volumeHelper;
        volumeHelper.volumeReceiver = new androidx.appcompat.app.v(volumeHelper);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeHelper.volumeReceiver, filter);
        d_2 volumeCallback = new d_2(16, this);
        volumeHelper.volumeCallback = volumeCallback;

        // SPP inbound listener.
        sppController.registerListener(sppListener);
    }

    /**
     * Logs the action name only; callers of unsupported operations get no listener callback and no
     * error value.
     */
    public static void notifyNotSupported(String action) {
        Logger2.t(TAG, action.concat(" is not supported by H60E protocol"));
    }

    // ----- raw send -----

    /**
     * Builds a frame for {@code cmdId} and writes it over SPP.
     *
     * @return true if the frame was sent, false if SPP is not connected.
     */
    public boolean sendCommand(int cmdId, byte[] payload) {
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        DeviceInfo deviceInfo = repository.getDeviceInfo();
        String mac = deviceInfo == null ? null : deviceInfo.getMac();
        // A send needs both a current DeviceInfo and an SPP connection to its mac; otherwise it
        // logs and returns false, which callers use to skip arming timeouts.
        if (deviceInfo == null || !sppController.isConnected(mac)) {
            String macDbg = (deviceInfo == null) ? "null" : deviceInfo.getMac();
            Logger2.t(TAG, "sendCommand fail, spp not ready cmdId = 0x"
                    + Integer.toHexString(cmdId) + " mac = " + macDbg);
            return false;
        }
        byte[] frame = QcCommand.encodeFrame(cmdId, payload);
        Logger2.t(TAG, "sendCommand frame = " + CursorUtil.toHexString(frame));
        sppController.sendData(frame);
        return true;
    }

    // ----- get -----

    @Override
    public void getVolume() {
        // Reports the current media volume.
        int vol = this.volumeHelper.getVolume();
        if (this.volumeListener == null) return;
        this.volumeListener.dispatch(vol);
    }

    @Override public void getShutdownMinute() { notifyNotSupported("getShutdownMinute"); }
    @Override public void getAntiLeakState() { notifyNotSupported("getAntiLeakState"); }

    @Override
    public void getPromptVol() {
        notifyNotSupported("getPromptVol");
    }

    @Override
    public void getPromptLang() {
        notifyNotSupported("getPromptLang");
    }

    @Override
    public void getConnectStatus() {
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        DeviceInfo deviceInfo = repository.getDeviceInfo();
        // No current DeviceInfo counts as disconnected.
        boolean status = deviceInfo != null
                && this.sppController.isConnected(deviceInfo.getMac());
        Logger2.t(TAG, "getConnectStatus = " + status);
        notifyConnectState(status);
    }

    @Override
    public void getDecodeState() {
        notifyNotSupported("getDecodeState");
    }

    @Override
    public void setShutdownMinute(int minutes) {
        notifyNotSupported("setShutdownMinute");
    }

    @Override
    public void setVolume(int percent) {
        AudioManager audioManager = this.volumeHelper.audioManager;
        if (audioManager == null) {
            return;
        }
        // Same percent-to-stream scaling as DeviceModelImpl.setVolume: 50 percent of a maximum of
        // 15 becomes 7.
        float ratio = 0.01F * percent;
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int volume = (int) (streamMaxVolume * ratio);
        audioManager.setStreamVolume(3, volume, 1);
    }

    @Override
    public void startScan() {
        // Sends nothing; it only logs under the name cancelShutdown.
        notifyNotSupported("cancelShutdown");
    }

    // ----- rename -----

    @Override
    public void setDeviceName(String deviceName, d_2 callback) {
        if (StringUtils.isEmpty(deviceName)) {
            callback.e(Boolean.FALSE);
            return;
        }
        // The limit is 20 UTF-8 bytes: "Living Room Speaker 2" is 21 bytes and is refused, as are
        // 7 three-byte CJK characters; refusal reports Boolean.FALSE at once without arming the
        // timeout.
        byte[] bytes = deviceName.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 20) {
            callback.e(Boolean.FALSE);
            return;
        }
        // Pending state is stored before sending so the timeout task can report failure through
        // nameCallback.
        this.pendingName = deviceName;
        this.nameCallback = callback;
        // Ack timeout, posted before the send.
        mainHandler.removeCallbacks(this.nameTimeoutTask);
        mainHandler.postDelayed(this.nameTimeoutTask, 3000L);

        // The send result is ignored; if SPP is down nothing is sent, and the timeout armed above
        // reports Boolean.FALSE after 3000 ms.
        sendCommand(CMD_SET_BT_DEVICE_NAME_REQ, bytes);
    }

    // ----- simple set/get -----

    @Override
    public void getDeviceName() {
        LinkedHashMap stateMap = AppState.stateMap;
        AppState repository = RepositoryHolder.repository;
        DeviceInfo deviceInfo = repository.getDeviceInfo();
        if (deviceInfo == null) return;
        // The query is sent and the cached name dispatched straight away; a failed send does not
        // stop the dispatch.
        sendCommand(CMD_GET_BT_DEVICE_NAME_REQ, null);
        String deviceName = deviceInfo.getDeviceName();
        LiveDataDispatcher listener = this.deviceNameListener;
        if (listener == null) return;
        listener.dispatch(deviceName);
    }

    @Override
    public void getBatteryInfo() {
        // Query battery; retried up to 3 times at 800 ms intervals.
        this.retryCount = 0;
        mainHandler.removeCallbacks(this.batteryRetryTask);
        boolean sent = sendCommand(CMD_GET_BATTERY_INFO_REQ, null);
        if (!sent) return;
        mainHandler.postDelayed(this.batteryRetryTask, 800L);
    }

    @Override
    public void setWorkMode(DeviceMode workMode) {
        if (workMode == DeviceMode.ZONE) {
            // Zone mode is not supported by H60E protocol.
            notifyNotSupported("setWorkMode ZONE");
            return;
        }
        // GAME maps to 1 and every other mode but ZONE, which returned above, maps to 0.
        int value = workMode == DeviceMode.GAME ? 1 : 0;
        byte payloadByte = (byte) value;
        boolean sent = sendCommand(CMD_SET_WORKING_MODE_REQ,
                new byte[]{payloadByte});
        if (!sent) {
            return;
        }
        // The listener gets the new mode as soon as the frame is sent, before any ack; if
        // pendingCmdId is still set when the timeout runs, getWorkMode re-queries the device.
        notifyWorkMode(workMode);

        // Ack timeout: re-query the work mode.
        this.pendingCmdId = CMD_SET_WORKING_MODE_REQ;
        mainHandler.removeCallbacks(this.workModeTask);
        mainHandler.postDelayed(this.workModeTask, 2000L);
    }

    @Override
    public void setPromptVol(int progress) {
        notifyNotSupported("setPromptVol");
    }

    @Override
    public void getWorkMode() {
        // Query 104 carries no payload; when SPP is not ready the listener gets MUSIC right away
        // instead of waiting for the timeout.
        if (!sendCommand(104, null)) {
            notifyWorkMode(DeviceMode.MUSIC);
            return;
        }
        // Ack timeout: fall back to music mode.
        this.pendingCmdId = 104;
        mainHandler.removeCallbacks(this.workModeTask);
        mainHandler.postDelayed(this.workModeTask, 2000L);
    }

    @Override
    public void setPromptLang(EffectType language) {
        notifyNotSupported("setPromptLang");
    }

    @Override
    public void setAntiLeakState(FeatureToggle state) {
        // Anti-leak switch is not supported by H60E protocol.
        notifyNotSupported("setAntiLeakState");
    }

    @Override
    public void setDecodeState(FeatureToggle state) {
        // Decode switch is not supported by H60E protocol.
        notifyNotSupported("setDecodeState");
    }

    /**
     * Setters for settings this protocol lacks drop the dispatcher; only the device name, work
     * mode, battery, volume and connect state listeners are kept.
     */
    @Override public void setOnAntiLeakListener(LiveDataDispatcher listener) { }
    @Override public void setOnDeviceNameListener(LiveDataDispatcher listener) { deviceNameListener = listener; }
    @Override public void setOnDecodeListener(LiveDataDispatcher listener) { }
    @Override public void setOnPromptLangListener(LiveDataDispatcher listener) { }
    @Override public void setOnPromptVolListener(LiveDataDispatcher listener) { }
    @Override public void setOnShutdownMinuteListener(LiveDataDispatcher listener) { }
    @Override public void setOnWorkModeListener(LiveDataDispatcher listener) { workModeListener = listener; }
    @Override public void setOnBatteryListener(LiveDataDispatcher listener) { batteryListener = listener; }
    @Override public void setOnVolumeListener(LiveDataDispatcher listener) { volumeListener = listener; }
    @Override public void setOnConnectStateListener(LiveDataDispatcher listener) { connectStateListener = listener; }

    public void notifyConnectState(boolean isConnected) {
        LiveDataDispatcher dispatcher = this.connectStateListener;
        if (dispatcher == null) return;
        Logger2.t(TAG, "notifyConnectState " + isConnected);
        dispatcher.dispatch(isConnected);
    }

    /**
     * Logs even when no listener is set, then dispatches only to a non-null workModeListener.
     */
    public void notifyWorkMode(DeviceMode workMode) {
        Logger2.t(TAG, "notifyWorkMode = " + workMode);
        LiveDataDispatcher dispatcher = this.workModeListener;
        if (dispatcher == null) return;
        dispatcher.dispatch(workMode);
    }

}
