/*
 * Shows the settings list for the current product and keeps it in step with live values from the
 * device. createBinding inflates and binds the views, and bindListeners gives each row, switch and
 * the time label a numbered click or checked-change handler. updateDeviceView gets two view
 * models, hides the rows the product does not support, and links each LiveData to an observer. The
 * LiveData values are created lazily on DeviceInfoViewModel, each paired with a repository
 * listener that feeds it, and the method ends by asking the repository for the connection status.
 * showShutdownPicker opens a time picker dialog whose callback is a MultiCallback.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import binding.SettingsBinding;

import app.net.MultiCallback;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.device.RepositoryHolder;

import app.dialog.OptionPickerDialog;
import app.dialog.TimePickerDialogFragment;
import app.dialog.VolumeDialogFragment;

import app.ui.handlers.DeviceMoreClickListener;
import app.ui.handlers.DeviceMoreObserver;
import app.ui.handlers.DeviceMoreSwitchListener;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppCallbacks;

import product.ProductType;

import app.time.TimeValue;

import fenveto.DeviceInfoViewModel;
import fenveto.ImageUploadViewModel;
import fenveto.LiveDataDispatcher;

import androidx.viewbinding.ViewBinding;

/**
 * Device more settings activity.
 * 设备更多设置活动类。
 */
public class DeviceMoreActivity extends BaseActivity<SettingsBinding> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until updateDeviceView runs. showShutdownPicker reads its battery level live data, so
     * it depends on that call having happened first.
     */
    public DeviceInfoViewModel viewModel;

    /**
     * Obtained in updateDeviceView from the same provider as viewModel.
     */
    public ImageUploadViewModel settingsViewModel;

    /**
     * Set to the repository's current product before the null check, so it is null when the
     * activity finishes for lack of a product.
     */
    public ProductType deviceInfo;

    /**
     * The three dialogs are single instances created with the activity. showShutdownPicker checks
     * isAdded, so the shutdown picker is not shown again while it is already added.
     */
    public final TimePickerDialogFragment shutdownPickerDialog = new TimePickerDialogFragment();

    public final VolumeDialogFragment promptPickerDialog = new VolumeDialogFragment();

    public final OptionPickerDialog timePickerDialog = new OptionPickerDialog();

    /**
     * Works like DeviceKeysetActivity.createBinding. The inflated root must be a ConstraintLayout,
     * and the title bar is checked but not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_more, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Each required child view is looked up in turn; the first missing one is reported.
        int missingId = R.id.cl_title_bar;
        // A break leaves missingId naming the view just looked up; a missing switch_decode ends
        // the block with missingId equal to R.id.switch_decode.
        lookup:
        {
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) == null) {
                break lookup;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) {
                break lookup;
            }
            missingId = R.id.sll_antileak;
            ShapeLinearLayout sllAntileak = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_antileak);
            if (sllAntileak == null) {
                break lookup;
            }
            missingId = R.id.sll_decode;
            ShapeLinearLayout sllDecode = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_decode);
            if (sllDecode == null) {
                break lookup;
            }
            missingId = R.id.sll_dual_pair;
            ShapeLinearLayout sllDualPair = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_dual_pair);
            if (sllDualPair == null) {
                break lookup;
            }
            missingId = R.id.sll_find;
            ShapeLinearLayout sllFind = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_find);
            if (sllFind == null) {
                break lookup;
            }
            missingId = R.id.sll_guide;
            ShapeLinearLayout sllGuide = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_guide);
            if (sllGuide == null) {
                break lookup;
            }
            missingId = R.id.sll_ota;
            ShapeLinearLayout sllOta = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_ota);
            if (sllOta == null) {
                break lookup;
            }
            missingId = R.id.sll_prompt_lan;
            ShapeLinearLayout sllPromptLan = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_prompt_lan);
            if (sllPromptLan == null) {
                break lookup;
            }
            missingId = R.id.sll_prompt_vol;
            ShapeLinearLayout sllPromptVol = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_prompt_vol);
            if (sllPromptVol == null) {
                break lookup;
            }
            missingId = R.id.sll_time;
            ShapeLinearLayout sllTime = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_time);
            if (sllTime == null) {
                break lookup;
            }
            missingId = R.id.switch_antileak;
            Switch switchAntileak = (Switch) ViewBindings.findChildViewById(view, R.id.switch_antileak);
            if (switchAntileak == null) {
                break lookup;
            }
            missingId = R.id.switch_decode;
            Switch switchDecode = (Switch) ViewBindings.findChildViewById(view, R.id.switch_decode);
            if (switchDecode == null) {
                break lookup;
            }
            missingId = R.id.switch_time;
            Switch switchTime = (Switch) ViewBindings.findChildViewById(view, R.id.switch_time);
            if (switchTime == null) {
                break lookup;
            }
            missingId = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
            if (tvTime == null) {
                break lookup;
            }
            return new SettingsBinding(root, ivBack, sllAntileak, sllDecode, sllDualPair, sllFind, sllGuide,
                    sllOta, sllPromptLan, sllPromptVol, sllTime, switchAntileak, switchDecode, switchTime, tvTime);
        }
        // The message is built from the full resource name of the missing id before the exception
        // is thrown.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Left empty; every observer for this screen is attached in updateDeviceView instead.
     */
    @Override
    public final void observeData() {
    }

    /**
     * Each handler is bound to this activity with an integer that tells the handlers apart. Clicks
     * use DeviceMoreClickListener 0 to 7, and the decode, anti-leak and time switches use
     * DeviceMoreSwitchListener 2, 0 and 1. The click for time goes to the tv_time label, not its
     * row.
     */
    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new DeviceMoreClickListener(this, 5));
        binding.sllDualPair.setOnClickListener(new DeviceMoreClickListener(this, 7));
        binding.switchDecode.setOnCheckedChangeListener(new DeviceMoreSwitchListener(this, 2));
        binding.switchAntileak.setOnCheckedChangeListener(new DeviceMoreSwitchListener(this, 0));
        binding.tvTime.setOnClickListener(new DeviceMoreClickListener(this, 0));
        binding.switchTime.setOnCheckedChangeListener(new DeviceMoreSwitchListener(this, 1));
        binding.sllGuide.setOnClickListener(new DeviceMoreClickListener(this, 1));
        binding.sllFind.setOnClickListener(new DeviceMoreClickListener(this, 2));
        binding.sllPromptVol.setOnClickListener(new DeviceMoreClickListener(this, 3));
        binding.sllPromptLan.setOnClickListener(new DeviceMoreClickListener(this, 4));
        binding.sllOta.setOnClickListener(new DeviceMoreClickListener(this, 6));
    }

    /**
     * ViewModelProvider returns the same instances for this activity on each call, so the null
     * checks below register each repository listener once per view model even if this method runs
     * again.
     */
    @Override
    public final void updateDeviceView() {
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(DeviceInfoViewModel.class);
        settingsViewModel = provider.get(ImageUploadViewModel.class);

        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        deviceInfo = product;
        // With no current product, the screen closes before any view or live data is touched.
        if (product == null) {
            finish();
            return;
        }
        binding.sllDualPair.setVisibility(product.supportsDualPair() ? View.VISIBLE : View.GONE);
        // The decode entry stays hidden for every product.
        binding.sllDecode.setVisibility(View.GONE);
        // Each row's visibility follows one capability of the product; deviceInfo is the same
        // object as product here.
        binding.sllAntileak.setVisibility(deviceInfo.supportsAntiLeak() ? View.VISIBLE : View.GONE);
        binding.sllTime.setVisibility(deviceInfo.supportsAutoShutdown() ? View.VISIBLE : View.GONE);
        binding.sllFind.setVisibility(deviceInfo.supportsFind() ? View.VISIBLE : View.GONE);
        binding.sllPromptVol.setVisibility(deviceInfo.supportsPromptVolume() ? View.VISIBLE : View.GONE);
        binding.sllPromptLan.setVisibility(deviceInfo.supportsPromptLanguage() ? View.VISIBLE : View.GONE);
        binding.sllOta.setVisibility(deviceInfo.supportsOta() ? View.VISIBLE : View.GONE);

        // Each live value is created and requested from the device on first use only.
        if (viewModel.noiseInfo == null) {
            viewModel.noiseInfo = new MutableLiveData();
            // Dispatcher indexes are paired with listeners as follows: 4 with anti-leak, 5 with
            // decode, 3 with prompt volume, 0 with prompt language and 1 with connection state.
            viewModel.repository.setOnAntiLeakListener(new LiveDataDispatcher(viewModel, 4));
        }
        // Observers 0, 2, 3 and 4 are attached to noiseInfo, eqInfo, the battery level and
        // connected, in that order.
        viewModel.noiseInfo.observe(this, new DeviceMoreObserver(this, 0));
        if (viewModel.eqInfo == null) {
            viewModel.eqInfo = new MutableLiveData();
            viewModel.repository.setOnDecodeListener(new LiveDataDispatcher(viewModel, 5));
        }
        viewModel.eqInfo.observe(this, new DeviceMoreObserver(this, 2));
        viewModel.getBatteryLevel().observe(this, new DeviceMoreObserver(this, 3));

        if (viewModel.volume == null) {
            viewModel.volume = new MutableLiveData();
            viewModel.repository.setOnPromptVolListener(new LiveDataDispatcher(viewModel, 3));
        }
        // volume and deviceInfo are observed with AppCallbacks 27 and 28, not with a
        // DeviceMoreObserver.
        viewModel.volume.observe(this, new AppCallbacks(27));
        if (viewModel.deviceInfo == null) {
            viewModel.deviceInfo = new MutableLiveData();
            viewModel.repository.setOnPromptLangListener(new LiveDataDispatcher(viewModel, 0));
        }
        viewModel.deviceInfo.observe(this, new AppCallbacks(28));

        if (viewModel.connected == null) {
            viewModel.connected = new MutableLiveData();
            viewModel.repository.setOnConnectStateListener(new LiveDataDispatcher(viewModel, 1));
        }
        viewModel.connected.observe(this, new DeviceMoreObserver(this, 4));

        // Requested last, after the connection-state listener and its observer are set up above.
        viewModel.repository.getConnectStatus();
    }

    /**
     * Sets the title and callback again on each call and shows the dialog under the tag
     * DeviceMoreActivity.
     */
    public final void showShutdownPicker() {
        // Returns early when shutdownPickerDialog.isAdded() is true.
        if (shutdownPickerDialog.isAdded()) return;
        shutdownPickerDialog.title = getString(R.string.device_shutdown_title);
        shutdownPickerDialog.callback = new MultiCallback(18, this);
        Integer currentBatteryLevel = (Integer) viewModel.getBatteryLevel().getValue();
        if (currentBatteryLevel != null && currentBatteryLevel > 0) {
            shutdownPickerDialog.defaultTime = TimeValue.of(
                currentBatteryLevel / 60, currentBatteryLevel % 60, 0);
        }
        shutdownPickerDialog.show(getSupportFragmentManager(), "DeviceMoreActivity");
    }

}
