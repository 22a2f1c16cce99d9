/*
 * Shows a device firmware upgrade screen. inflateBinding checks every required view. initialize
 * registers the back handler, finishes when there is no current product or it lacks OTA support,
 * and attaches two observers to the OtaViewModel's result and progress LiveData. initData starts
 * the controller and posts its reported name into the result LiveData. Everything shown on screen
 * follows upgradeState through updateState, which sets visibility, progress, button text and the
 * keep-screen-on flag together. updateVersionInfo compares the current and latest version strings
 * to choose state 2 or 3, unless state is 4, 5 or 6.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import binding.DeviceOtaBinding;

import app.device.dispatch.ActivityCallback;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.device2.DeviceCallbacks;
import app.fragment.ConnectionView;

import app.dialog.CommonDialog;

import app.dispatch4.LoginTypeUtil;

import app.ui.handlers.DeviceOtaClickListener;
import app.ui.handlers.DeviceOtaObserver;
import app.ui.handlers.DeviceOtaUpgradeCallback;

import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Locale;

import app.device.AppState;
import app.device.RepositoryHolder;


import product.ProductType;

import app.util.StringUtils;

import metrics.VersionUtils;

import fenveto.OtaViewModel;

import androidx.viewbinding.ViewBinding;

public class DeviceOtaActivity extends BaseActivity<DeviceOtaBinding> {
    public static final int DEFAULT_FLAG = 0;

    public final DeviceOtaUpgradeCallback stateListener = new DeviceOtaUpgradeCallback(this);
    public OtaViewModel viewModel;
    public final f0 backPressedCallback = new f0(this, 1);

    /**
     * Current product read from the repository in initialize; when it is null or lacks OTA
     * support, initialize finishes the activity.
     */
    public ProductType otaDevice;

    // 1 initial, 2 up to date, 3 update available, 4 upgrading, 5 failed, 6 succeeded
    public int upgradeState = 1;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_ota, null, false);
        // id always holds the view about to be looked up, so a failed lookup leaves it naming the
        // first missing view; a missing iv_back, for example, leaves id at R.id.iv_back.
        // cl_title_bar must exist but is not kept in the binding.
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.ll_need_to_update;
                LinearLayout needUpdateLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_need_to_update);
                if (needUpdateLayout != null) {
                    id = R.id.pi_upgrade;
                    LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.pi_upgrade);
                    if (progressIndicator != null) {
                        id = R.id.tv_update_fail;
                        TextView failText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_update_fail);
                        if (failText != null) {
                            id = R.id.tv_upgrade;
                            TextView upgradeButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upgrade);
                            if (upgradeButton != null) {
                                id = R.id.tv_version_current;
                                TextView currentVersionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version_current);
                                if (currentVersionText != null) {
                                    id = R.id.tv_version_latest;
                                    TextView latestVersionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version_latest);
                                    if (latestVersionText != null) {
                                        id = R.id.tv_version_no_update;
                                        TextView noUpdateText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version_no_update);
                                        if (noUpdateText != null) {
                                            return new DeviceOtaBinding((ConstraintLayout) view, backButton,
                                                    needUpdateLayout, progressIndicator, failText, upgradeButton,
                                                    currentVersionText, latestVersionText, noUpdateText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        // Passing this activity as lifecycle owner makes the dispatcher enable the callback only
        // while the activity is started and remove it on destroy.
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // ViewModelProvider scoped to this activity returns the same OtaViewModel after a
        // configuration change, which is why the setup below checks fields that may already be
        // set.
        viewModel = new ViewModelProvider(this).get(OtaViewModel.class);
        LinkedHashMap devices = AppState.devices;
        otaDevice = RepositoryHolder.repository.getCurrentProduct();
        // Returning here can leave resultLive unset when the product exists but lacks OTA support,
        // which is why initData checks resultLive for null before posting.
        if (otaDevice == null || !otaDevice.supportsOta()) {
            finish();
            return;
        }
        // State 1 hides the upgrade area, the no-update text and the fail text before any observer
        // delivers data.
        updateState(1);
        OtaViewModel model = viewModel;
        // resultLive and the registration flag live on the retained view model, so a recreated
        // activity reuses them rather than attaching a second listener to otaRepository.
        if (model.resultLive == null) {
            model.resultLive = new MutableLiveData();
            // register with the OTA controller only once
            if (!model.registered) {
                model.registered = true;
                model.otaRepository.setListener(new ConnectionView(10, model));
            }
        }
        // Result and progress LiveData each get their own observer, both tied to this activity's
        // lifecycle so they stop delivering once it is destroyed.
        model.resultLive.observe(this, new DeviceOtaObserver(this, 0));
        viewModel.getProgressLive().observe(this, new DeviceOtaObserver(this, 1));
    }

    @Override
    public final void bindListeners() {
        // One listener with mode 1 serves both the progress bar and the upgrade button, so a tap
        // on either runs the same action.
        binding.backButton.setOnClickListener(new DeviceOtaClickListener(this, 0));
        DeviceOtaClickListener provider = new DeviceOtaClickListener(this, 1);
        binding.progressIndicator.setOnClickListener(provider);
        binding.upgradeButton.setOnClickListener(provider);
    }

    @Override
    public final void initData() {
        if (otaDevice != null) {
            OtaViewModel model = viewModel;
            DeviceCallbacks controller = model.otaRepository;
            // The controller is started before its name is read; postValue then hands that name to
            // the result observer on the main thread later, not inline.
            controller.onStart();
            MutableLiveData currentVersion = model.resultLive;
            if (currentVersion != null) {
                currentVersion.postValue(controller.getName());
            }
        }
    }

    public final String formatProgress(int progress) {
        // The percent sign is joined to the number before substitution, so formatProgress(40)
        // passes the string "40%" into ota_up_ing; Locale.ENGLISH keeps the formatting independent
        // of the device locale.
        return String.format(Locale.ENGLISH, getString(R.string.ota_up_ing), progress + "%");
    }

    public final void showCancelDialog(boolean cancelUpgrade) {
        CommonDialog dialog = new CommonDialog();
        dialog.title = getString(R.string.ota_cancel_upgrade_title);
        dialog.message = getString(R.string.ota_cancel_upgrade_msg);
        dialog.confirmText = getString(R.string.dialog_confirm);
        dialog.cancelText = getString(R.string.dialog_cancel);
        dialog.showCancel = true;
        // The cancelUpgrade flag goes to the callback that handles the user's choice; the tag
        // identifies this dialog in the fragment manager.
        dialog.listener = new ActivityCallback(this, cancelUpgrade);
        dialog.show(this.getSupportFragmentManager(), "DeviceOtaActivity");
    }

    public final void updateState(int state) {
        this.upgradeState = state;
        // States 3 to 6 share one upgrade area (button, bar, update layout); states 1 and 2 hide
        // it, only state 2 shows the no-update text and only state 5 the fail text.
        boolean newFirmware = state == 3
                || state == 4
                || state == 5
                || state == 6;
        binding.upgradeButton.setVisibility(newFirmware ? View.VISIBLE : View.GONE);
        binding.progressIndicator.setVisibility(newFirmware ? View.VISIBLE : View.GONE);
        binding.needUpdateLayout.setVisibility(newFirmware ? View.VISIBLE : View.GONE);
        binding.noUpdateText.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        binding.failText.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        // Bar and button text follow LoginTypeUtil.ordinalOf(state) rather than state itself; any
        // result outside 2 to 5 leaves them as they were.
        switch (LoginTypeUtil.ordinalOf(state)) {
            case 2:
                binding.progressIndicator.setProgressCompat(100, false);
                binding.upgradeButton.setText(R.string.ota_upgrade_now);
                break;
            case 3:
                binding.progressIndicator.setProgressCompat(0, false);
                binding.upgradeButton.setText(formatProgress(0));
                break;
            case 4:
                binding.progressIndicator.setProgressCompat(100, false);
                binding.upgradeButton.setText(R.string.ota_upgrade_retry);
                break;
            case 5:
                binding.progressIndicator.setProgressCompat(100, false);
                binding.upgradeButton.setText(formatProgress(100));
                break;
        }
        // keep the screen on while upgrading
        if (state == 4) {
            getWindow().addFlags(128);
        } else {
            // Every state other than 4 clears the flag, so moving from upgrading to failed or
            // succeeded lets the screen turn off again.
            getWindow().clearFlags(128);
        }
    }

    public final void updateVersionInfo() {
        String currentVersion = viewModel.otaRepository.getName();
        String latestVersion = (String) viewModel.getProgressLive().getValue();
        // The current version line always refreshes, with ota_version_unknown substituted when the
        // reported name is blank.
        binding.currentVersionText.setText(getString(R.string.ota_version_current, StringUtils.isBlank(currentVersion) ? getString(R.string.ota_version_unknown) : currentVersion));
        // While upgrading, failed or succeeded (4, 5, 6) the state is left alone, so a version
        // refresh cannot pull the screen back to 2 or 3.
        switch (upgradeState) {
            case 4:
            case 5:
            case 6:
                break;
            default: {
                String latest = (String) viewModel.getProgressLive().getValue();
                if (VersionUtils.isValidVersion(latest)) {
                    String current = viewModel.otaRepository.getName();
                    // An invalid current version counts as outdated. With latest "1.2.0" and
                    // current "1.1.9", a positive comparison shows the latest text and sets state
                    // 3; an invalid latest or a non-positive result falls through to state 2.
                    if (!VersionUtils.isValidVersion(current) || VersionUtils.compareVersions(latest, current) > 0) {
                        binding.latestVersionText.setText(getString(R.string.ota_version_latest, latestVersion));
                        updateState(3);
                        return;
                    }
                }
                updateState(2);
                break;
            }
        }
    }

}
