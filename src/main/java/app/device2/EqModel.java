/*
 * Drives either a device's EQ or its device-find feature over a connected link, chosen by the
 * constructor's mode: 1 means device find, and any other value means EQ. Each instance owns a
 * handler thread. Commands are framed and sent through the shared transport, and calls that expect
 * a reply record pendingCmd and arm a timeout on that thread. EQ results reach the bound view as
 * CommonEqInfo, falling back to saved or built-in presets when the device cannot be reached. In EQ
 * mode a database is built on the worker at construction, and onScanStart closes it and ends the
 * thread.
 */
package app.device2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import model.DeviceFindRequest;
import model.EqPreset;
import app.device.AppState;
import app.device.ConnectionState2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.dispatch2.TaskDispatcher;
import app.fragment.ConnectionView;
import util.Logger2;
import app.model.EqPresets;
import app.net.MultiCallback;
import app.task.DelayedAction;
import app.ui.AddressValidator;
import util.CursorUtil;

import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.data.DeviceFindInfo;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.database.AppDatabase;

import fenveto.ReceiverViewModel;
import fenveto.ScanViewModel;

public final class EqModel implements EffectController, DeviceFindListener {
    private static final int CMD_STATUS_QUERY = 89;
    private static final int DEVICE_SIDE_STOP = 100;

    public final HandlerThread thread;
    public final Handler handler;
    public final ConnectionState2 transport;
    public final DeviceEventHandler connListener;
    /**
     * In EQ mode this holds the database once the worker has built it; in device-find mode
     * onDeviceFound stores its MultiCallback here.
     */
    public Object database;
    public final int mode;
    /**
     * The bound view is read as a ConnectionView. EQ updates cast its model to ReceiverViewModel
     * and find results cast it to ScanViewModel, so a view whose model has another type throws
     * ClassCastException.
     */
    public Object listener;
    /**
     * The command id awaiting a reply, or 0; the EQ timeout task acts only while this is nonzero.
     */
    public int pendingCmd;
    /**
     * In EQ mode this starts at -1 and then holds the last device mode sent with command 99. In
     * device-find mode it starts at 0 and is set to the number of sides queried.
     */
    public int state;
    public final Runnable timeoutTask;

    /** Center frequencies of the ten EQ bands. */
    public static final int[] freqs = {25, 40, 125, 500, 1000, 2000, 3000, 6000, 8000, 10000};

    /** Device EQ mode for each built-in preset index 0-5. */
    public static final int[] presetIndexes = {2, 0, 3, 1, 1, 1};

    public EqModel(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.transport = SettingsHolder.settings;
                this.thread = new HandlerThread("DeviceFindModelQCImpl");
                this.pendingCmd = 0;
                this.state = 0;
                this.timeoutTask = new DelayedAction(2, this);
                this.connListener = new DeviceEventHandler(0, this);
                // The thread is started before getLooper is called, because a HandlerThread that
                // has not started has no looper.
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
                this.transport.addCallback(this.connListener);
                return;
            default:
                this.transport = SettingsHolder.settings;
                HandlerThread handlerThread = new HandlerThread("EqModelQCImpl");
                this.thread = handlerThread;
                this.pendingCmd = 0;
                this.state = -1;
                this.timeoutTask = new EqTimeoutTask(this, 0);
                this.connListener = new DeviceEventHandler(4, this);
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                this.handler = handler;
                // Opens the EQ database on the worker thread
                handler.post(new EqTimeoutTask(this, 1));
                this.transport.addCallback(this.connListener);
                return;
        }
    }

    /**
     * Always returns ten bytes; missing bands encode as 0 and bands past the tenth are dropped.
     * For example, -3.4 becomes 0x83, 7.6 becomes 0x06 and -0.3 becomes 0x80.
     */
    public static byte[] encodeGains(float[] gains) {
        byte[] result = new byte[10];
        for (int i = 0; i < 10; ++i) {
            float value = i < gains.length ? gains[i] : 0.0f;
            // Magnitude rounded and capped at 6 in the low bits, sign in the MSB.
            int rounded = Math.round(Math.abs(value));
            if (rounded > 6) rounded = 6;
            int signBit = (value < 0.0F) ? 0x80 : 0x00;
            result[i] = (byte)(signBit | rounded);
        }
        return result;
    }

    // Persists the selected EQ preset index for the current device
    public static void saveMode(int eqMode) {
        String mac = RepositoryHolder.instance.currentMac;
        if (!AddressValidator.isValid(mac)) {
            return;
        }
        TaskDispatcher store = TaskDispatcher.getInstance();
        // The key is derived from the address, so each device keeps its own choice; apply writes
        // asynchronously, and loadPreset reads the value back through the primary store.
        String key = EqPresets.getPresetKey(mac);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store.secondary;
        editor.putInt(key, eqMode);
        editor.apply();
    }

    @Override
    public void setMode(int sourceState) {
        saveMode(sourceState);
        state = 4;
        sendCommand(99, new byte[] { 4 });
        EqInfoCallback fallback = new EqInfoCallback(this, sourceState, 0);
        String mac = RepositoryHolder.instance.currentMac;
        if (!AddressValidator.isValid(mac)) {
            // With no valid address, the default gains are sent instead of a stored curve.
            fallback.onEqError();
            return;
        }

        handler.post(new com.jieli.jl_bt_ota.impl.f_2(this, fallback, mac, sourceState));
    }

    @Override
    public void requestData() {
        boolean sent = sendCommand(DEVICE_SIDE_STOP, null);
        if (!sent) {
            loadPreset();
            return;
        }
        pendingCmd = DEVICE_SIDE_STOP;
        // Removing before posting keeps only one timeout queued, so a repeated request restarts
        // the 2-second window.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 2000L);
    }

    @Override
    public void applyBands(int presetIndex, int[] frequencies, float[] gains) {
        String mac = RepositoryHolder.instance.currentMac;
        if (!AddressValidator.isValid(mac)) return;
        handler.post(new SppSession(this, mac, presetIndex, frequencies, gains, 1));
    }

    @Override
    public void applyPreset(int presetIndex, int[] frequencies, float[] gains) {
        // Command 99 is sent only when the device is not already in custom mode 4, but state is
        // set either way.
        if (state != 4) {
            sendCommand(99, new byte[] { 4 });
        }
        state = 4;
        sendCommand(CMD_SET_GAIN, encodeGains(gains));
        notifyEq(presetIndex, frequencies, gains);
    }

    @Override
    public void setListener(EqPreset preset) {
        saveMode(preset.getIndex());

        // Built-in presets 0-5 map through presetIndexes, all others use mode 4
        int module;
        int index = preset.getIndex();
        if (index >= 6) {
            module = 4;
        } else {
            module = (index >= 0 && index < 6) ? presetIndexes[index] : presetIndexes[0];
        }
        state = module;
        sendCommand(99, new byte[] { (byte) module });
        notifyPreset(preset);
    }

    @Override
    public void setDataListener(ConnectionView view) {
        this.listener = view;
    }

    @Override
    public void getDeviceFindInfo() {
        boolean sent = sendCommand(CMD_STATUS_QUERY, null);
        if (!sent) {
            // When the link is down, the view at once gets a find result built from two zero bytes
            // instead of waiting for a reply.
            DeviceFindInfo deviceFindInfo = new DeviceFindInfo(new byte[] { 0, 0 });
            ConnectionView connectionView = (ConnectionView)this.listener;
            if (connectionView == null) {
                return;
            }
            ((ScanViewModel)connectionView.viewModel).state.postValue(deviceFindInfo);
            return;
        }
        pendingCmd = CMD_STATUS_QUERY;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 2000L);
    }

    @Override
    public void onDeviceFound(DeviceFindRequest deviceFindRequest, MultiCallback multiCallback) {
        int flag = deviceFindRequest.code;
        int[] sides = {1, 2};
        int count = sides.length;
        boolean sent = true;
        for (int i = 0; i < count; i++) {
            // The &= operator does not short-circuit, so side 2 is still tried when side 1 fails,
            // and a single failure marks the whole request as failed.
            sent &= sendCommand(0x60, new byte[] { (byte) sides[i], (byte) flag });
        }
        if (!sent) {
            // On failure, a non-null callback makes its view model's repository query the find
            // info again; onScanStart passes null here.
            if (multiCallback != null) {
                ((ScanViewModel) multiCallback.target).repository.getDeviceFindInfo();
            }
            return;
        }
        // Records the two sides queried and keeps the callback in the database field.
        state = sides.length;
        database = multiCallback;
        pendingCmd = 0x60;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 2000L);
    }

    /**
     * Shows the saved preset for the current device, using index 0 when there is no valid address
     * or no saved value. Indexes below 6 are built-in and shown directly. Higher indexes are
     * custom curves loaded through EqInfoCallback mode 1, which posts them to the view without
     * sending anything and shows POP if loading fails.
     */
    public void loadPreset() {
        AppState appState = RepositoryHolder.instance;
        String mac = appState.currentMac;
        boolean valid = AddressValidator.isValid(mac);
        int index = 0;
        if (valid) {
            TaskDispatcher store = TaskDispatcher.getInstance();
            String key = EqPresets.getPresetKey(mac);
            index = ((SharedPreferences) store.primary).getInt(key, 0);
        }
        if (index < 6) {
            notifyPreset(EqPreset.fromIndex(index));
            return;
        }
        EqInfoCallback callback = new EqInfoCallback(this, index, 1);
        String currentMac = appState.currentMac;
        if (!AddressValidator.isValid(currentMac)) {
            callback.onEqError();
            return;
        }
        com.jieli.jl_bt_ota.impl.f_2 task = new com.jieli.jl_bt_ota.impl.f_2(this, callback, currentMac, index);
        handler.post(task);
    }

    /**
     * Posts index, bands and gains to the bound view's live data, and drops the update when no
     * view is bound. postValue hands the value to the main thread, so rapid calls may deliver only
     * the last value.
     */
    public void notifyEq(int index, int[] frequencies, float[] gains) {
        CommonEqInfo info = new CommonEqInfo();
        info.setIndex(index);
        info.setEqPreset(EqPreset.fromIndex(index));
        info.setFreq(frequencies);
        info.setGain(gains);
        ConnectionView view = (ConnectionView) this.listener;
        if (view == null) {
            return;
        }
        ((ReceiverViewModel) view.viewModel).secondLive.postValue(info);
    }

    @Override
    public void bindView(ConnectionView view) {
        this.listener = view;
    }

    /**
     * Shows a built-in preset by picking its gain table from the mapped device mode: mode 0 gives
     * flat, 1 gives A, 2 gives B, 3 gives C, and anything else gives the defaults. Index 0 maps to
     * mode 2 and so shows gainPresetB, while index 1 maps to mode 0 and shows gainPresetFlat.
     * Frequencies come from EqPresets.defaultFreqs, not from freqs.
     */
    public void notifyPreset(EqPreset preset) {
        CommonEqInfo info = new CommonEqInfo();
        info.setIndex(preset.getIndex());
        info.setEqPreset(preset);
        info.setFreq(EqPresets.defaultFreqs);
        int module;
        int index = preset.getIndex();
        if (index >= 6) {
            module = 4;
        } else {
            module = (index >= 0 && index < 6) ? presetIndexes[index] : presetIndexes[0];
        }
        info.setGain(module != 0 ? module != 1 ? module != 2 ? module != 3 ? EqPresets.defaultGains : gainPresetC : gainPresetB : gainPresetA : gainPresetFlat);
        ConnectionView view = (ConnectionView) this.listener;
        if (view == null) {
            return;
        }
        ((ReceiverViewModel) view.viewModel).secondLive.postValue(info);
    }

    /**
     * Frames and sends a command only when a current device exists and the transport reports its
     * address as connected, and returns whether it sent. Both branches behave the same and differ
     * only in their log tag.
     */
    public final boolean sendCommand(int cmdId, byte[] payload) {
        int idx = mode;
        boolean sent = false;
        String none = "null";
        ConnectionState2 link = transport;
        switch (idx) {
            case 0: {
                DeviceInfo info = RepositoryHolder.instance.getDeviceInfo();
                if (info != null && link.isConnected(info.getMac())) {
                    byte[] frame = QcCommand.encodeFrame(cmdId, payload);
                    Logger2.log("EqModelQCImpl", "sendCommand frame = " + CursorUtil.toHex(frame));
                    link.send(frame);
                    sent = true;
                } else {
                    Logger2.log("EqModelQCImpl",
                            new StringBuilder("sendCommand fail, spp not ready cmdId = 0x")
                            .append(Integer.toHexString(cmdId)).append(" mac = ")
                            .append(info != null ? info.getMac() : none).toString());
                }
                return sent;
            }
            default: {
                DeviceInfo info = RepositoryHolder.instance.getDeviceInfo();
                if (info != null && link.isConnected(info.getMac())) {
                    byte[] frame = QcCommand.encodeFrame(cmdId, payload);
                    Logger2.log("DeviceFindModelQCImpl", "sendCommand frame = " + CursorUtil.toHex(frame));
                    link.send(frame);
                    sent = true;
                } else {
                    Logger2.log("DeviceFindModelQCImpl",
                            new StringBuilder("sendCommand fail, spp not ready cmdId = 0x")
                            .append(Integer.toHexString(cmdId)).append(" mac = ")
                            .append(info != null ? info.getMac() : none).toString());
                }
                return sent;
            }
        }
    }

    /**
     * Tears the model down by unregistering the connection callback and stopping the worker.
     * quitSafely still runs messages that are already due, so the queued close takes effect, but
     * delayed ones such as an armed timeout are dropped. Device-find mode first sends the normal
     * find request with no callback.
     */
    @Override
    public final void onScanStart() {
        int idx = mode;
        HandlerThread worker = thread;
        DeviceEventHandler listener = connListener;
        ConnectionState2 link = transport;
        switch (idx) {
            case 0:
                link.removeCallback(listener);
                // The database is built on the worker, so it is closed there, after the build.
                handler.post(() -> {
                    if (database != null) {
                        ((AppDatabase) database).close();
                    }
                });
                worker.quitSafely();
                break;
            default:
                onDeviceFound(DeviceFindRequest.NORMAL, null);
                link.removeCallback(listener);
                worker.quitSafely();
                break;
        }
    }

    /**
     * Command id that carries the ten encoded gain bytes.
     */
    static final int CMD_SET_GAIN = 0x65;

    /**
     * Gain tables for device modes 0 to 3, as chosen in notifyPreset.
     */
    public static final float[] gainPresetFlat = {2.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] gainPresetA = {5.0f, 4.0f, 2.0f, -1.0f, -2.0f, -2.0f, 0.0f, 3.0f, 5.0f, 5.0f};
    public static final float[] gainPresetB = {2.0f, 1.0f, 1.0f, 3.0f, 4.0f, 4.0f, 3.0f, 1.0f, 0.0f, 0.0f};
    public static final float[] gainPresetC = {1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, -2.0f, -4.0f, -5.0f};

}
