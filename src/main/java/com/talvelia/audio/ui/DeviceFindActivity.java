/*
 * Runs a device-find screen with a back button and a sound switch. observeViewModel gets a
 * ScanViewModel, creates its state LiveData if absent, binds a ConnectionView to the repository
 * and requests device-find information. It then looks for the current device among the known
 * devices that have coordinates and, if found, posts that device to the messages LiveData it
 * observes. onDestroy sends a NORMAL request through the same repository before the activity is
 * torn down.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.click.ClickDispatcher;
import app.device.AppState;
import app.device.RepositoryHolder;
import app.device2.DeviceFindListener;
import app.dialog.MapChooserDialog;
import androidx.lifecycle.ViewModelProvider;
import app.fragment.ConnectionView;
import app.net.MultiCallback;
import app.ui.handlers.DeviceFindObserver;
import app.ui.handlers.SwitchCheckedListener;

import model.DeviceFindRequest;
import app.constant.DeviceSide2;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceMarker;
import com.talvelia.audio.ui.base.BaseActivity;

import binding.DeviceFindBinding;

import fenveto.ScanViewModel;

import util.Logger2;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DeviceFindActivity extends BaseActivity<DeviceFindBinding> {
    public static final int DEFAULT_VALUE = 0;

    public ScanViewModel viewModel;

    public DeviceFindActivity() {
        new MapChooserDialog();
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        // Each nested check updates missingId before its lookup, so the exception names the first
        // missing view; cl_title_bar and sll_sound are only checked, not kept.
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.sll_sound;
                if ((ShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.sll_sound) != null) {
                    missingId = R.id.switch_sound;
                    Switch switchSound = (Switch) ViewBindings.findChildViewById(root, R.id.switch_sound);
                    if (switchSound != null) {
                        return new DeviceFindBinding((ConstraintLayout) root, ivBack, switchSound);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        viewModel.messages.observe(this, new DeviceFindObserver(this, 0));
        ScanViewModel vm = viewModel;
        DeviceFindListener repo = vm.repository;
        // state is created here when absent so the observe call further down never sees null.
        if (vm.state == null) {
            vm.state = new MutableLiveData();
        }
        // The view is bound before the request is made, and both go through the view model's
        // repository.
        repo.bindView(new ConnectionView(3, vm));
        repo.getDeviceFindInfo();

        viewModel.state.observe(this, new DeviceFindObserver(this, 1));

        LinkedHashMap deviceStyleMap = AppState.styleMap;
        String currentMac = RepositoryHolder.repository.currentMac;

        // Look for the marker of the currently connected device
        DeviceMarker deviceMarker = null;
        ArrayList<DeviceInfo> deviceInfos = AppState.getDeviceList();
        // Null entries and devices lacking either coordinate string are skipped. Coordinates are
        // parsed with Double.parseDouble, which throws NumberFormatException on non-numeric text.
        for (DeviceInfo device : deviceInfos) {
            DeviceMarker m = null;
            if (device != null) {
                DeviceMarker candidate = new DeviceMarker();
                String lat = device.getLatitude();
                Pair<Double, Double> pair = null;
                if (!StringUtils.isEmpty(device.getLongitude()) && !StringUtils.isEmpty(lat)) {
                    double d1 = Double.parseDouble(lat);
                    double d2 = Double.parseDouble(device.getLongitude());
                    // first holds the latitude and second the longitude, matching the setters
                    // below.
                    pair = new Pair<>(d1, d2);
                }
                if (pair != null) {
                    candidate.setDeviceName(device.getDeviceName());
                    candidate.setLatitude(pair.first);
                    candidate.setLongitude(pair.second);
                    candidate.setImageResId(device.getImageResId());
                    candidate.setMac(device.getMac());
                    m = candidate;
                }
            }
            // currentMac must be non-null here once any device yields a marker; the first match
            // ends the search.
            if (m != null && currentMac.equals(m.getMac())) {
                deviceMarker = m;
                break;
            }
        }
        Logger2.log("DeviceFindActivity",
                "deviceMarker == null ? ".concat((deviceMarker == null) + ""));
        if (deviceMarker == null) {
            return;
        }

        ScanViewModel vm2 = viewModel;
        LinkedHashMap knownStyles = AppState.styleMap;
        // The marker only gates this step; the device posted is looked up again by address, so
        // nothing is posted when no matching device has coordinates.
        DeviceInfo device = AppState.findDevice(currentMac);
        if (device == null) {
            return;
        }
        // postValue delivers the device to the messages observer on the main thread.
        vm2.messages.postValue(device);
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new ClickDispatcher(14, this));
        binding.switchSound.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        ScanViewModel vm = viewModel;
        DeviceFindRequest requestType = DeviceFindRequest.NORMAL;
        DeviceSide2 side = DeviceSide2.LEFT;
        // Requires observeViewModel to have run, since viewModel is read without a null check; the
        // request is sent before super.onDestroy.
        vm.repository.onDeviceFound(requestType, new MultiCallback(29, vm));
        super.onDestroy();
    }

}
