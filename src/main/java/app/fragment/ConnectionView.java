package app.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceListItem;
import com.talvelia.audio.ui.DeviceScanSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bridge.CallbackAdapter;
import app.device.DeviceListener;
import app.dialog.ResultListener;
import app.dispatch3.TaggedHandler;
import app.speech.NetworkHolder;
import fenveto.FenveToViewModel;
import fenveto.RcspCallbackViewModel;

/**
 * R8-merged app listener that hands results to its owner (viewModel), by kind:
 * 0 the permission result of the Devices tab's "add" (CallbackAdapter): granted opens the model
 * picker; 1 the language choice of the Me tab (MineFragment); 3, 8, 9 and 10 the device-find,
 * EQ, key-setting and OTA models' listener, whose models post to the view model themselves;
 * 4 the Devices tab list (RcspCallbackViewModel); 6 a MutableLiveData that takes each result;
 * 7 the dual-connection screen (FenveToViewModel); 29 the AI drawing screen's speech-recognition observer.
 * As kind 4 it also hears the list after a saved earphone is removed (ec.TaggedHandler 17).
 */
public final class ConnectionView implements ResultListener, Observer<Object>, DeviceListener {
    public final int kind;
    public final Object viewModel;

    public ConnectionView(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /** Kind 0: the runtime permissions for scanning were granted (or not). */
    public void f(boolean granted) {
        if (kind != 0 || !granted) return;
        Fragment fragment = (Fragment) ((TaggedHandler) ((CallbackAdapter) viewModel).secondary).target;
        if (fragment.isAdded()) {
            fragment.startActivity(new Intent(fragment.requireContext(), DeviceScanSelectActivity.class));
        }
    }

    /** Kind 1: the language picked in the Me tab. */
    @Override
    public void onResult(int position, String value) {
        if (kind == 1) {
            // 0 English, 1 Chinese, 2 follow the system (the order of MineClickListener's options);
            // every open screen is recreated so the new language shows.
            Locale locale = position == 0 ? Locale.ENGLISH : position == 1 ? Locale.SIMPLIFIED_CHINESE : null;
            com.bumptech.glide.d_2.d(((MineFragment) viewModel).requireActivity(), locale == null ? "" : locale.getLanguage(), locale == null ? "" : locale.getCountry());
            for (Object activity : new ArrayList<>(NetworkHolder.client.activities)) {
                ((Activity) activity).recreate();
            }
        }
    }

    /** Kind 4: the saved earphones for the Devices tab; kind 7: the phones connected to the earphone. */
    public void dispatch(List list) {
        updateDevices(list);
    }

    public void updateDevices(List list) {
        if (kind == 4) {
            ArrayList<DeviceListItem> items = new ArrayList<>();
            if (list != null) {
                for (Object info : list) items.add(new DeviceListItem((DeviceInfo) info));
            }
            RcspCallbackViewModel model = (RcspCallbackViewModel) viewModel;
            if (model.liveData != null) model.liveData.postValue(items);
        } else if (kind == 7) {
            FenveToViewModel model = (FenveToViewModel) viewModel;
            List connected = list == null ? new ArrayList<>() : list;
            model.getConnectedDevices().postValue(connected);
            // Each other phone seen connected joins the pairing history (saved); the history
            // lists those not connected now. This phone is told apart by its name, as the list does.
            android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            String self = adapter == null ? null : adapter.getName();
            java.util.Set<String> now = new java.util.HashSet<>();
            for (Object item : connected) {
                com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo phone = (com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo) item;
                if (phone.getAddress() != null && !(self != null && self.equals(phone.getBtName()))) {
                    now.add(phone.getAddress());
                    model.getAddressHistory().add(phone.getAddress());
                    model.getDeviceInfoMap().put(phone.getAddress(), phone);
                }
            }
            model.saveHistory();
            ArrayList history = new ArrayList<>();
            for (String address : model.getAddressHistory()) {
                if (!now.contains(address) && model.getDeviceInfoMap().get(address) != null) history.add(model.getDeviceInfoMap().get(address));
            }
            model.getHistoryDevices().postValue(history);
        }
    }

    /** Kind 4: the list after a saved earphone was removed. */
    @Override
    public void onDeviceListChanged(ArrayList devices) {
        updateDevices(devices);
    }

    @Override
    public void onDeviceAdded(DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceStateChanged(DeviceInfo deviceInfo, int status) {
    }

    public void updateConnectedBtInfo(List list) {
        updateDevices(list);
    }

    /** Kind 6: hands a result to the MutableLiveData. */
    public void setResult(Object value) {
        if (kind == 6) ((MutableLiveData) viewModel).postValue(value);
    }

    public void i(boolean success) {
        setResult(success);
    }

    public void updateDoubleConnection(boolean on) {
        setResult(on);
    }

    public void setMuted(boolean muted) {
        setResult(muted);
    }

    /** Kind 29: the AI drawing screen receives each new record. */
    @Override
    public void onChanged(Object value) {
        if (kind == 29) {
            // Every partial recognition result is shown in the input; the final one (state 2)
            // ends listening and is sent.
            com.selviro.ai.ui.AIDrawActivity activity = (com.selviro.ai.ui.AIDrawActivity) viewModel;
            com.selviro.ai.data.ASRData data = (com.selviro.ai.data.ASRData) value;
            activity.binding.etInput.setText(data.getText());
            if (data.getState() == 2) {
                activity.stopListening();
                activity.viewModel.taskRunner.restart();
                activity.sendMessage(data.getText());
            }
        }
    }
}
