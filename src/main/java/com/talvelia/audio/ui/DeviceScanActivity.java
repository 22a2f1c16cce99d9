/*
 * Lists Bluetooth LE devices found by a scan so the user can pick one. initData reads an optional
 * filter_pid extra, prepares the ControllerViewModel's state LiveData and scanner, adds the
 * scanner to BluetoothManager2's static listener list and starts an LE scan when an adapter and
 * scanner exist and Bluetooth is on. It then sets the filter and pushes the device list. The state
 * LiveData and the adapter's payload each feed a DeviceScanListObserver, and showLoading and
 * showDeviceDelayed post a popup through Scheduler on the main looper.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;

import binding.DeviceScanBinding;

import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.device2.DeviceScanModelImpl;

import app.dialog.CommonDialog;
import app.dialog.ToastDialogFragment;

import app.ui.handlers.DeviceScanClickListener;
import app.ui.handlers.DeviceScanListObserver;
import app.ui.handlers.Scheduler;

import androidx.lifecycle.ViewModelProvider;

import util.Logger2;

import app.device.BluetoothManager2;

import app.fragment.ConnectionView;

import fenveto.ControllerViewModel;

import androidx.viewbinding.ViewBinding;

public class DeviceScanActivity extends BaseActivity<DeviceScanBinding> {
    public static final int DEFAULT_FLAG = 0;

    public ControllerViewModel viewModel;
    /**
     * Its isAdded() state decides whether showDeviceDelayed first dismisses it and waits 200 ms.
     */
    public final ToastDialogFragment loadingHelper = new ToastDialogFragment();
    public final CommonDialog scanCallback = new CommonDialog();
    public MultiTypeAdapter adapter;


    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_scan, null, false);
        // id tracks each lookup so the exception names the first missing view; cl_title_bar,
        // iv_scan_device, tv_scanning_device and tv_title must exist but are not kept in the
        // binding.
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.iv_scan_device;
                if (ViewBindings.findChildViewById(view, R.id.iv_scan_device) != null) {
                    id = R.id.rv_scan_device_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_scan_device_list);
                    if (recyclerView != null) {
                        id = R.id.tv_scan_fail;
                        ShapeTextView failText = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_scan_fail);
                        if (failText != null) {
                            id = R.id.tv_scanning_device;
                            if (ViewBindings.findChildViewById(view, R.id.tv_scanning_device) != null) {
                                id = R.id.tv_title;
                                if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                    return new DeviceScanBinding((ConstraintLayout) view, backButton, recyclerView, failText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A missing extra gives 0, which becomes filterType at the end of this method.
        int minProduct = getIntent().getIntExtra("filter_pid", 0);
        ControllerViewModel model = new ViewModelProvider(this).get(ControllerViewModel.class);
        viewModel = model;
        if (model.stateLiveData == null) {
            model.stateLiveData = new MutableLiveData();
        }
        DeviceScanModelImpl scanner = model.controller;
        ConnectionView callback = new ConnectionView(5, model);
        // Clearing the MAC map drops devices kept in the retained view model from an earlier scan,
        // so the list starts empty.
        scanner.devicesByMac.clear();
        scanner.listener = callback;
        BluetoothManager2 manager = scanner.scanSettings;
        // The listener list is static, so it is shared by every BluetoothManager2 user.
        BluetoothManager2.listeners.add(scanner);
        // Adapter and LE scanner are fetched once and cached on the manager; a device without
        // Bluetooth leaves adapter null and no scan starts.
        if (manager.adapter == null) {
            manager.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter = manager.adapter;
        if (bluetoothAdapter != null) {
            if (manager.scanner == null) {
                manager.scanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            // With Bluetooth off or no LE scanner the scan is skipped, yet the observer and filter
            // below are still set; removing the pending timeout task first keeps a timeout posted
            // for an earlier scan from running during this one.
            if (manager.scanner != null && manager.adapter.isEnabled()) {
                Logger2.debug("BluetoothManager", "scanLeDevice...");
                manager.handler.removeCallbacks(manager.scanTimeoutTask);
                manager.scanner.startScan(manager.scanCallback);
            }
        }
        model.stateLiveData.observe(this, new DeviceScanListObserver(this));
        DeviceScanModelImpl filterScanner = viewModel.controller;
        filterScanner.filterType = minProduct;
        // filterType is set before notifyDeviceList, so the first list pushed is already filtered.
        filterScanner.notifyDeviceList();
    }

    @Override
    public final void initialize() {
        adapter = new MultiTypeAdapter(new DiffCallback(21), 13);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void bindListeners() {
        binding.backButton.setOnClickListener(new DeviceScanClickListener(this, 0));
        // Relies on adapter having been created in initialize, otherwise this assignment throws.
        adapter.payload = new DeviceScanListObserver(this);
        binding.failText.setOnClickListener(new DeviceScanClickListener(this, 1));
    }

    /** The scan list's connect spinner: the same delayed popup. */
    public final void showLoading(int msg, int state, String text, boolean showCancel) {
        showDeviceDelayed(msg, state, text, showCancel);
    }

    public final void showDeviceDelayed(int msg, int state, String text, boolean showCancel) {
        long showProgress = 0;
        // When loadingHelper.isAdded() holds, the dialog is posted 200 ms later instead of at once.
        // Posting to the main looper runs it on the UI thread whatever thread calls this.
        if (loadingHelper.isAdded()) {
            // dismissAllowingStateLoss does not throw when the activity state is already saved.
            loadingHelper.dismissAllowingStateLoss();
            showProgress = 200;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Scheduler(this, msg, text, showCancel, state, 1), showProgress);
    }

}
