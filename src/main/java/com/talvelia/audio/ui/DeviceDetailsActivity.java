/*
 * Builds and drives a device details screen for the current product. It inflates a layout and
 * checks that each required view is present, then attaches click and seek-bar handlers. It hides
 * battery, mode and feature rows according to the product, and subscribes observers to the view
 * model's live data. Both bindListeners and setupViews dereference the binding field, so it must
 * already hold the result of inflateViewBinding when either runs. Later calls such as
 * updateModeIcons and disableControlsTemporarily change the mode row in place, and dismissThenPost
 * sequences a dialog dismissal before a posted task.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import product.ProductType;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.device.dispatch.TaskRunner;
import app.device.RepositoryHolder;
import app.device.AppState;
import app.dialog.EditTextDialog;
import app.dialog.ToastDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import app.dispatch4.LoginTypeUtil;
import app.ui.handlers.DeviceDetailsClickListener;
import app.ui.handlers.DeviceDetailsObserver;
import app.ui.handlers.SeekBarListener;
import app.ui.handlers.UiTaskRunnable;

import settings.DeviceMode;

import binding.DeviceDetailsBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import fenveto.DeviceInfoViewModel;
import fenveto.LiveDataDispatcher;

import app.task.DelayedAction;

import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;

/**
 * Activity whose binding type is DeviceDetailsBinding. Every listener, observer and delayed task
 * created here is given this activity, so each of them holds a reference to it.
 */
public class  DeviceDetailsActivity extends BaseActivity<DeviceDetailsBinding> {
    /**
     * Assigned in setupViews from a ViewModelProvider scoped to this activity, and null before
     * that runs.
     */
    public DeviceInfoViewModel viewModel;
    /**
     * Current product taken from the repository in setupViews. When the repository returns null,
     * the activity finishes and this stays null.
     */
    public ProductType deviceInfo;
    public final EditTextDialog editTextDialog = new EditTextDialog();
    /**
     * Its isAdded state decides whether dismissThenPost waits before posting.
     */
    public final ToastDialogFragment toastDialog = new ToastDialogFragment();
    public boolean isFirstLaunch = true;
    /**
     * Bound to the main looper, so tasks posted through it run on the UI thread no matter which
     * thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_MODE = 0;
    public static final int INIT_MARKER = 0;
    /**
     * Built during field initialization with DEFAULT_MODE and this activity, so it exists before
     * any view has been inflated.
     */
    public final UiTaskRunnable modeChangeListener = new UiTaskRunnable(DEFAULT_MODE, this);

    /**
     * Shows the action after the dialog is out of the way. If toastDialog.isAdded() is true, it is dismissed
     * false) is called first and the post waits 200 ms; otherwise it runs on the next loop pass
     * with a 0 ms delay.
     */
    public static void dismissThenPost(DeviceDetailsActivity activity, int mode, String action) {
        // Two cases, traced: with the dialog showing, the task is posted after 200 ms; with it
        // absent, delay stays 0.
        long delay = 0;
        if(activity.toastDialog.isAdded()) {
            activity.toastDialog.dismiss();
            delay = 200;
        }
        // Uses a new Handler on the main looper rather than mainHandler. The TaskRunner receives
        // the caller's mode and action plus the fixed value 4.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(activity, mode, action, 4), delay);
    }

    @Override
    public final ViewBinding inflateViewBinding() {
        // Inflates without a parent and with attachToRoot false. The cast on the next line
        // requires the layout root to be a ConstraintLayout, otherwise a ClassCastException is
        // thrown.
        View view = getLayoutInflater().inflate(R.layout.activity_device_details, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // id of the first required child view that could not be found
        int id;
        // Each lookup assigns id before searching, so any break leaves id naming the first missing
        // view. A successful pass returns from inside the block, which means the code after it
        // runs only on failure.
        lookup:
        {
            // The title bar is checked for presence only. It is not kept and is not passed to the
            // binding.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break lookup;
            id = R.id.iv_device;
            ImageView ivDevice = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivDevice == null) break lookup;
            id = R.id.iv_edit_name;
            ImageView ivEditName = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivEditName == null) break lookup;
            id = R.id.iv_mode_game;
            ImageView ivModeGame = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivModeGame == null) break lookup;
            id = R.id.iv_mode_music;
            ImageView ivModeMusic = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivModeMusic == null) break lookup;
            id = R.id.iv_mode_zone;
            ImageView ivModeZone = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivModeZone == null) break lookup;
            id = R.id.ll_battery_case;
            LinearLayout llBatteryCase = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llBatteryCase == null) break lookup;
            id = R.id.ll_battery_left;
            LinearLayout llBatteryLeft = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llBatteryLeft == null) break lookup;
            id = R.id.ll_battery_right;
            LinearLayout llBatteryRight = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llBatteryRight == null) break lookup;
            id = R.id.ll_edit_name;
            LinearLayout llEditName = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llEditName == null) break lookup;
            id = R.id.ll_mode_game;
            LinearLayout llModeGame = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llModeGame == null) break lookup;
            id = R.id.ll_mode_music;
            LinearLayout llModeMusic = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llModeMusic == null) break lookup;
            id = R.id.ll_mode_zone;
            LinearLayout llModeZone = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llModeZone == null) break lookup;
            id = R.id.ll_volume;
            LinearLayout llVolume = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llVolume == null) break lookup;
            id = R.id.sb_volume;
            SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (sbVolume == null) break lookup;
            id = R.id.sll_ai;
            ShapeLinearLayout sllAi = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (sllAi == null) break lookup;
            id = R.id.sll_eq;
            ShapeLinearLayout sllEq = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (sllEq == null) break lookup;
            id = R.id.sll_keyset;
            ShapeLinearLayout sllKeyset = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (sllKeyset == null) break lookup;
            id = R.id.sll_more;
            ShapeLinearLayout sllMore = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (sllMore == null) break lookup;
            id = R.id.sll_workmode_volume;
            ShapeLinearLayout sllWorkmodeVolume = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (sllWorkmodeVolume == null) break lookup;
            id = R.id.tv_battery_case;
            TextView tvBatteryCase = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBatteryCase == null) break lookup;
            id = R.id.tv_battery_left;
            TextView tvBatteryLeft = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBatteryLeft == null) break lookup;
            id = R.id.tv_battery_right;
            TextView tvBatteryRight = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBatteryRight == null) break lookup;
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvDeviceName == null) break lookup;
            id = R.id.tv_mode_game;
            TextView tvModeGame = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvModeGame == null) break lookup;
            id = R.id.tv_mode_music;
            TextView tvModeMusic = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvModeMusic == null) break lookup;
            id = R.id.tv_mode_zone;
            TextView tvModeZone = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvModeZone == null) break lookup;
            id = R.id.tv_volume;
            TextView tvVolume = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvVolume == null) break lookup;
            // The arguments must follow the DeviceDetailsBinding constructor order, because most
            // of them share a type and a swap would still compile.
            return new DeviceDetailsBinding(root, ivBack, ivDevice, ivEditName,
                    ivModeGame, ivModeMusic, ivModeZone, llBatteryCase, llBatteryLeft,
                    llBatteryRight, llEditName, llModeGame, llModeMusic,
                    llModeZone, llVolume, sbVolume, sllAi,
                    sllEq, sllKeyset, sllMore, sllWorkmodeVolume,
                    tvBatteryCase, tvBatteryLeft, tvBatteryRight, tvDeviceName, tvModeGame,
                    tvModeMusic, tvModeZone, tvVolume);
        }
        // getResourceName gives the full "package:type/entry" form. For example, if iv_edit_name
        // were absent, the message would end in ":id/iv_edit_name".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // No data to initialize
    }

    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new DeviceDetailsClickListener(this, 0)); // back
        binding.llEditName.setOnClickListener(new DeviceDetailsClickListener(this, 1)); // edit name
        binding.llModeMusic.setOnClickListener(new DeviceDetailsClickListener(this, 2)); // music mode
        binding.llModeGame.setOnClickListener(new DeviceDetailsClickListener(this, 3)); // game mode
        binding.llModeZone.setOnClickListener(new DeviceDetailsClickListener(this, 4)); // zone mode
        binding.sbVolume.setOnSeekBarChangeListener(new SeekBarListener(0, this)); // volume
        binding.sllAi.setOnClickListener(new DeviceDetailsClickListener(this, 5)); // ai
        binding.sllEq.setOnClickListener(new DeviceDetailsClickListener(this, 6)); // eq
        binding.sllKeyset.setOnClickListener(new DeviceDetailsClickListener(this, 7)); // keyset
        binding.sllMore.setOnClickListener(new DeviceDetailsClickListener(this, 8)); // more
    }

    @Override
    public final void setupViews() {
        // A ViewModelProvider scoped to the activity returns the same instance across
        // configuration changes. As a result, the live data fields checked below may already be
        // set on a recreated activity.
        viewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        LinkedHashMap registry = AppState.deviceMap;
        // Finishing and returning here skips all view setup and observer registration, so nothing
        // later in this method runs without a product.
        if ((deviceInfo = RepositoryHolder.repository.getCurrentProduct()) == null) {
            finish();
            return;
        }
        // The edit-name icon and row are shown and enabled for every product, regardless of its
        // flags.
        binding.ivEditName.setVisibility(View.VISIBLE);
        binding.llEditName.setEnabled(true);
        binding.ivDevice.setImageResource(deviceInfo.getImageRes());

        // The battery rows are chosen by the value returned for the product's battery layout. For
        // example, 2 shows left and right but hides the case. Any value outside 0–3 leaves the
        // visibility the layout file sets.
        switch (LoginTypeUtil.ordinal(deviceInfo.getBatteryLayout())) {
            case 0:
                binding.llBatteryLeft.setVisibility(View.GONE);
                binding.llBatteryRight.setVisibility(View.GONE);
                binding.llBatteryCase.setVisibility(View.GONE);
                break;
            case 1:
                binding.llBatteryLeft.setVisibility(View.VISIBLE);
                binding.llBatteryRight.setVisibility(View.VISIBLE);
                binding.llBatteryCase.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llBatteryLeft.setVisibility(View.VISIBLE);
                binding.llBatteryRight.setVisibility(View.VISIBLE);
                binding.llBatteryCase.setVisibility(View.GONE);
                break;
            case 3:
                binding.llBatteryLeft.setVisibility(View.GONE);
                binding.llBatteryRight.setVisibility(View.GONE);
                binding.llBatteryCase.setVisibility(View.VISIBLE);
                break;
        }

        // The argument is the constant 4, not a product value, so the same mode rows appear for
        // every product. For example, a result of 3 shows music and game but hides zone. Values
        // outside 0–3 change nothing.
        switch (LoginTypeUtil.ordinal(4)) {
            case 0:
                binding.llModeMusic.setVisibility(View.GONE);
                binding.llModeGame.setVisibility(View.GONE);
                binding.llModeZone.setVisibility(View.GONE);
                break;
            case 1:
                binding.llModeMusic.setVisibility(View.VISIBLE);
                binding.llModeGame.setVisibility(View.VISIBLE);
                binding.llModeZone.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llModeMusic.setVisibility(View.VISIBLE);
                binding.llModeGame.setVisibility(View.GONE);
                binding.llModeZone.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.llModeMusic.setVisibility(View.VISIBLE);
                binding.llModeGame.setVisibility(View.VISIBLE);
                binding.llModeZone.setVisibility(View.GONE);
                break;
        }

        // Volume, work-mode volume and EQ are always shown. Only the AI and keyset rows depend on
        // product flags.
        binding.llVolume.setVisibility(View.VISIBLE);
        binding.sllWorkmodeVolume.setVisibility(View.VISIBLE);
        binding.sllAi.setVisibility(deviceInfo.hasAi() ? View.VISIBLE : View.GONE);
        binding.sllEq.setVisibility(View.VISIBLE);
        binding.sllKeyset.setVisibility(deviceInfo.hasKeyset() ? View.VISIBLE : View.GONE);

        // live data is created and its source requested on first use
        if (viewModel.deviceNameLive == null) {
            viewModel.deviceNameLive = new MutableLiveData();
            viewModel.repository.setOnDeviceNameListener(new LiveDataDispatcher(viewModel, 2));
        }
        // observe is called on every setupViews run. LiveData drops an observer when its lifecycle
        // is destroyed, so a recreated activity adds fresh observers without keeping the old ones.
        // The null checks keep each repository listener from being set again.
        viewModel.deviceNameLive.observe(this, new DeviceDetailsObserver(this, 4));
        if (viewModel.batteryLive == null) {
            viewModel.batteryLive = new MutableLiveData();
            viewModel.repository.setOnBatteryListener(new LiveDataDispatcher(viewModel, 8));
        }
        viewModel.batteryLive.observe(this, new DeviceDetailsObserver(this, 0));
        // Feature info comes from a getter rather than a null check on a field, and gets the
        // observer with index 1.
        viewModel.getFeatureInfo().observe(this, new DeviceDetailsObserver(this, 1));
        if (viewModel.volumeLive == null) {
            viewModel.volumeLive = new MutableLiveData();
            viewModel.repository.setOnVolumeListener(new LiveDataDispatcher(viewModel, 6));
        }
        viewModel.volumeLive.observe(this, new DeviceDetailsObserver(this, 2));
        if (viewModel.connected == null) {
            viewModel.connected = new MutableLiveData();
            viewModel.repository.setOnConnectStateListener(new LiveDataDispatcher(viewModel, 1));
        }
        viewModel.connected.observe(this, new DeviceDetailsObserver(this, 3));
        // The connect status is requested last, after the connected live data, its repository
        // listener and its observer are all in place.
        viewModel.repository.getConnectStatus();
    }

    /**
     * Disables only the three mode rows. A DelayedAction with code 7 is posted for 1000 ms later.
     * The no-argument Handler uses the calling thread's looper, so this must be called from a
     * thread that has one, such as the UI thread.
     */
    public final void disableControlsTemporarily() {
        binding.llModeMusic.setEnabled(false);
        binding.llModeGame.setEnabled(false);
        binding.llModeZone.setEnabled(false);
        new Handler().postDelayed(new DelayedAction(7, this), 1000);
    }

    /**
     * Highlights the selected mode with a "_sel" drawable and the dark gray text color, and resets
     * the other two to "_nor" drawables and the hint gray. A null mode throws at ordinal().
     */
    public final void updateModeIcons(DeviceMode mode) {
        // Ordinal 0 selects music, 1 selects game and 2 selects zone. For example, ordinal 1 makes
        // only the game icon "_sel". Any other ordinal leaves all icons unchanged.
        switch (mode.ordinal()) {
            case 0:
                binding.ivModeMusic.setImageResource(R.drawable.device_details_mode_music_sel);
                binding.tvModeMusic.setTextColor(getResources().getColor(R.color.color_gray_dark));
                binding.ivModeGame.setImageResource(R.drawable.device_details_mode_game_nor);
                binding.tvModeGame.setTextColor(getResources().getColor(R.color.color_gray_hint));
                binding.ivModeZone.setImageResource(R.drawable.device_details_mode_zone_nor);
                binding.tvModeZone.setTextColor(getResources().getColor(R.color.color_gray_hint));
                break;
            case 1:
                binding.ivModeMusic.setImageResource(R.drawable.device_details_mode_music_nor);
                binding.tvModeMusic.setTextColor(getResources().getColor(R.color.color_gray_hint));
                binding.ivModeGame.setImageResource(R.drawable.device_details_mode_game_sel);
                binding.tvModeGame.setTextColor(getResources().getColor(R.color.color_gray_dark));
                binding.ivModeZone.setImageResource(R.drawable.device_details_mode_zone_nor);
                binding.tvModeZone.setTextColor(getResources().getColor(R.color.color_gray_hint));
                break;
            case 2:
                binding.ivModeMusic.setImageResource(R.drawable.device_details_mode_music_nor);
                binding.tvModeMusic.setTextColor(getResources().getColor(R.color.color_gray_hint));
                binding.ivModeGame.setImageResource(R.drawable.device_details_mode_game_nor);
                binding.tvModeGame.setTextColor(getResources().getColor(R.color.color_gray_hint));
                binding.ivModeZone.setImageResource(R.drawable.device_details_mode_zone_sel);
                binding.tvModeZone.setTextColor(getResources().getColor(R.color.color_gray_dark));
                break;
        }
    }
}
