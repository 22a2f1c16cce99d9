package androidx.appcompat.widget;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.jl_bt_ota.impl.f_2;
import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.database.AppDatabase;

import actions.ListFragmentAction;
import app.core.AppContext;
import app.device.AppState;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.device2.DeviceEventCallback;
import app.device2.DeviceEventHandler;
import app.device2.DeviceInfoCallback;
import app.device2.EffectController;
import app.device2.SppSession;
import app.dispatch2.TaskDispatcher;
import app.fragment.ConnectionView;
import app.model.EqPresets;
import app.ui.AddressValidator;
import callbacks.RetryCallback;
import fenveto.ReceiverViewModel;
import model.EqPreset;
import util.Logger2;

/**
 * R8-merged app class (not part of appcompat); the generic fields a-g hold what each kind needs.
 * Kind 5 is the device-list model of the Devices tab: a RCSPController, b the list's
 * ConnectionView, c the ListFragmentAction of the running connect, d the address of a pending
 * SPP connect, e/f/g its device-list, RCSP and SPP listeners; onConnectFailed() and onConnected() end a connect (failed,
 * connected). Kind 6 is the RCSP EQ model (EffectController): a RCSPController, b the EQ screen's
 * ConnectionView, c the last EqPresetInfo, d the Room database with the custom EQ slots, e its
 * worker handler, f its RCSP listener. Kind 4 holds nothing. Any holder of a MutableLiveData in a
 * takes events through postEvent().
 */
public final class v3_2 implements EffectController {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public v3_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                a = RCSPController.getInstance();
                e = new DeviceInfoCallback(0, this);
                f = new DeviceEventCallback(0, this);
                g = new DeviceEventHandler(1, this);
                AppState.deviceCallbacks.add((DeviceInfoCallback) e);
                ((RCSPController) a).addBTRcspEventCallback((DeviceEventCallback) f);
                SettingsHolder.settings.registerListener((DeviceEventHandler) g);
                break;
            case 6:
                a = RCSPController.getInstance();
                f = new DeviceEventCallback(4, this);
                HandlerThread thread = new HandlerThread("EqModelJLImpl");
                thread.start();
                Handler worker = new Handler(thread.getLooper());
                e = worker;
                // Opens the EQ database on the worker thread, like the QC EQ model does.
                worker.post(() -> d = Room.databaseBuilder(AppContext.context, AppDatabase.class, "app_database").build());
                ((RCSPController) a).addBTRcspEventCallback((DeviceEventCallback) f);
                break;
            default:
                break;
        }
    }

    /** Kind 5: the connect failed; the running connect's action hears it once. */
    public void onConnectFailed() {
        ListFragmentAction action = (ListFragmentAction) c;
        d = null;
        c = null;
        if (action != null) action.onConnectResult(false);
    }

    /** Kind 5: the earphone being connected is connected and in use; the running connect's action hears it once. */
    public void onConnected() {
        ListFragmentAction action = (ListFragmentAction) c;
        AppState repository = RepositoryHolder.repository;
        if (AddressValidator.isValid(repository.connectingMac)) repository.currentMac = repository.connectingMac;
        d = null;
        c = null;
        if (action != null) action.onConnectResult(true);
    }

    /**
     * As the camera factory of app.dispatch.CameraRepository (e holds the camera ids): the
     * characteristics of the camera with that id.
     */
    public Object getCameraCharacteristics(String cameraId) throws x.o_2 {
        try {
            android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) app.core.AppContext.context.getSystemService(android.content.Context.CAMERA_SERVICE);
            return manager.getCameraCharacteristics(cameraId);
        } catch (android.hardware.camera2.CameraAccessException | IllegalArgumentException e) {
            throw new x.o_2("Camera " + cameraId + " is unavailable: " + e.getMessage());
        }
    }

    /** Posts an event to the MutableLiveData held in a. */
    public void postEvent(Object event) {
        ((MutableLiveData) a).postValue(event);
    }

    /** Saves the EQ mode last applied on the device in use (read back as EqPresets.eqModeKey). */
    public static void saveEqMode(int mode) {
        String mac = RepositoryHolder.repository.currentMac;
        if (!AddressValidator.isValid(mac)) return;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) TaskDispatcher.getInstance().secondary;
        editor.putInt(EqPresets.eqModeKey(mac), mode).apply();
    }

    /** Kind 6: keeps the gains of custom slot index for the device in use. */
    public void saveCustomGains(int index, int[] freqs, float[] gains) {
        String mac = RepositoryHolder.repository.currentMac;
        if (!AddressValidator.isValid(mac) || e == null) return;
        ((Handler) e).post(new SppSession(this, mac, index, freqs, gains, 0));
    }

    private BluetoothDevice usingDevice() {
        return ((RCSPController) a).getUsingDevice();
    }

    private void sendEq(EqInfo eqInfo) {
        BluetoothDevice device = usingDevice();
        if (device == null) return;
        ((RCSPController) a).sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_SET_EQ, "SetEqCmd", eqInfo),
                new CustomRcspActionCallback<>("setEq", new OnRcspActionCallback<Object>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Object message) {
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        Logger2.log("EqModelJLImpl", "setEq fail " + error);
                    }
                }, null));
    }

    // EffectController (kind 6)

    /** Custom slots 6-8: the slot's saved gains (or flat ones) are applied. */
    @Override
    public void setMode(int index) {
        saveEqMode(index);
        String mac = RepositoryHolder.repository.currentMac;
        RetryCallback restore = new RetryCallback(index, 5, f);
        if (!AddressValidator.isValid(mac) || e == null) {
            restore.onEqError();
            return;
        }
        ((Handler) e).post(new f_2(this, mac, index, restore));
    }

    @Override
    public void applyPreset(int index, int[] bands, float[] gains) {
        EqInfo eqInfo = new EqInfo();
        eqInfo.setMode(index);
        eqInfo.setFreqs(bands);
        byte[] values = new byte[gains.length];
        for (int i = 0; i < gains.length; i++) values[i] = (byte) Math.round(gains[i]);
        eqInfo.setValue(values);
        sendEq(eqInfo);
        CommonEqInfo info = new CommonEqInfo();
        info.setIndex(index);
        info.setEqPreset(EqPreset.fromIndex(index));
        info.setFreq(bands);
        info.setGain(gains);
        ConnectionView view = (ConnectionView) b;
        if (view != null) ((ReceiverViewModel) view.viewModel).secondLive.postValue(info);
    }

    @Override
    public void applyBands(int index, int[] bands, float[] gains) {
        saveCustomGains(index, bands, gains);
    }

    @Override
    public void onScanStart() {
        ((RCSPController) a).removeBTRcspEventCallback((DeviceEventCallback) f);
        if (e != null) {
            ((Handler) e).post(() -> { if (d != null) ((AppDatabase) d).close(); });
            ((Handler) e).getLooper().quitSafely();
        } else if (d != null) ((AppDatabase) d).close();
    }

    /** A built-in preset: the device switches to its mode and reports the EQ back. */
    @Override
    public void setListener(EqPreset preset) {
        saveEqMode(preset.getIndex());
        EqInfo eqInfo = new EqInfo();
        eqInfo.setMode(preset.getIndex());
        sendEq(eqInfo);
    }

    /** Asks the device for its EQ; the answer is handled like an EQ change the device reports. */
    @Override
    public void requestData() {
        BluetoothDevice device = usingDevice();
        if (device == null) return;
        ((RCSPController) a).sendRcspCommand(device, CommandBuilder.build(CommandBuilder.OP_GET_EQ, "GetEqCmd"),
                new CustomRcspActionCallback<>("getEq", new OnRcspActionCallback<EqInfo>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, EqInfo eqInfo) {
                        if (eqInfo != null) ((DeviceEventCallback) f).onEqChange(device, eqInfo);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        Logger2.log("EqModelJLImpl", "getEq fail " + error);
                    }
                }, new CommonResponseParser<EqInfo>() {
                    @Override
                    public EqInfo obtainResult(BluetoothDevice device, CommandBase command) {
                        Object reply = CommandBuilder.replyOf(command);
                        return reply instanceof EqInfo ? (EqInfo) reply : null;
                    }
                }));
    }

    @Override
    public void setDataListener(ConnectionView view) {
        b = view;
    }
}
