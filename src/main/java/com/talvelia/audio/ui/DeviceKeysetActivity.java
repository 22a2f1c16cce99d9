/*
 * Shows and edits the function assigned to each touch gesture (single, double, triple and long
 * press) on the left or right side of the current product. createBinding inflates the layout and
 * binds its views, updateDeviceView shows only the gesture rows the product supports, and
 * observeData attaches observers to the view model's connected and status live data. The chosen
 * side is kept in the view model's selectedSide, and selectSide and refreshFunctionTexts read it
 * together with the latest UiInfo to fill the four function labels. showFunctionPicker lists the
 * UiInfo's functions by their display names in a dialog and preselects the function assigned now.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.c_2;

import binding.DeviceKeysetBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.UiInfo;
import com.talvelia.audio.ui.base.BaseActivity;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.dialog.OptionPickerDialog;

import app.ui.handlers.DeviceKeysetClickListener;
import app.ui.handlers.DeviceKeysetObserver;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;

import product.ProductType;

import fenveto.StateViewModel;

import androidx.viewbinding.ViewBinding;

/**
 * Device custom function activity.
 * 设备自定义按键设置活动类。
 */
public class DeviceKeysetActivity extends BaseActivity<DeviceKeysetBinding> {
    public static final int DEFAULT_FUNCTION_INDEX = 0;

    /**
     * Assigned in observeData; selectSide, showFunctionPicker and refreshFunctionTexts all
     * dereference it, so none of them may run before that assignment.
     */
    public StateViewModel viewModel;

    /**
     * One dialog instance serves every gesture: showFunctionPicker refills its title, options,
     * listener and default position before each show, and does not show it again while it is
     * already added.
     */
    public final OptionPickerDialog functionPickerDialog = new OptionPickerDialog();

    /**
     * Maps a function to its display string resource. Null, NONE and any value without its own
     * case fall back to the none string, so the result is always a usable resource id; for example
     * AMBIENT_SOUND yields keyset_function_anc.
     */
    public static int getFunctionNameRes(UiFunction function) {
        if (function == null) {
            return R.string.keyset_function_none;
        }
        switch (function) {
            case PREVIOUS:
                return R.string.keyset_function_previous;
            case NEXT:
                return R.string.keyset_function_next;
            case PLAY:
                return R.string.keyset_function_play;
            case CALLBACK:
                return R.string.keyset_function_callback;
            case VOLUME_INCREASE:
                return R.string.keyset_function_increase;
            case VOLUME_DECREASE:
                return R.string.keyset_function_decrease;
            case VOICE_ASSISTANT:
                return R.string.keyset_function_voice;
            case GAME_MODE:
                return R.string.keyset_function_game;
            case AMBIENT_SOUND:
                return R.string.keyset_function_anc;
            case NONE:
            default:
                return R.string.keyset_function_none;
        }
    }

    /**
     * Inflates the layout with no parent, so the root is not attached here; the root is cast to
     * ConstraintLayout and must be one. The title bar is only checked for presence and is not
     * passed to the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_keyset, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Each required child view is looked up in turn; the first missing one is reported.
        int missingId = R.id.cl_title_bar;
        // missingId is set to each id just before that id is looked up, so a break leaves it
        // naming the first absent view; if iv_device is missing, the block exits right after
        // missingId becomes R.id.iv_device.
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
            missingId = R.id.iv_device;
            ImageView ivDevice = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_device);
            if (ivDevice == null) {
                break lookup;
            }
            missingId = R.id.sll_click;
            ShapeLinearLayout sllClick = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_click);
            if (sllClick == null) {
                break lookup;
            }
            missingId = R.id.sll_double;
            ShapeLinearLayout sllDouble = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_double);
            if (sllDouble == null) {
                break lookup;
            }
            missingId = R.id.sll_long;
            ShapeLinearLayout sllLong = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_long);
            if (sllLong == null) {
                break lookup;
            }
            missingId = R.id.sll_triple;
            ShapeLinearLayout sllTriple = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.sll_triple);
            if (sllTriple == null) {
                break lookup;
            }
            missingId = R.id.tv_click;
            TextView tvClick = (TextView) ViewBindings.findChildViewById(view, R.id.tv_click);
            if (tvClick == null) {
                break lookup;
            }
            missingId = R.id.tv_double;
            TextView tvDouble = (TextView) ViewBindings.findChildViewById(view, R.id.tv_double);
            if (tvDouble == null) {
                break lookup;
            }
            missingId = R.id.tv_left;
            TextView tvLeft = (TextView) ViewBindings.findChildViewById(view, R.id.tv_left);
            if (tvLeft == null) {
                break lookup;
            }
            missingId = R.id.tv_long;
            TextView tvLong = (TextView) ViewBindings.findChildViewById(view, R.id.tv_long);
            if (tvLong == null) {
                break lookup;
            }
            missingId = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(view, R.id.tv_right);
            if (tvRight == null) {
                break lookup;
            }
            missingId = R.id.tv_triple;
            TextView tvTriple = (TextView) ViewBindings.findChildViewById(view, R.id.tv_triple);
            if (tvTriple == null) {
                break lookup;
            }
            return new DeviceKeysetBinding(root, ivBack, ivDevice, sllClick, sllDouble, sllLong, sllTriple,
                    tvClick, tvDouble, tvLeft, tvLong, tvRight, tvTriple);
        }
        // Reached only through a break. The id is turned into its full resource name for the
        // message, and the exception stops the activity from going on with a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates or reuses the StateViewModel scoped to this activity, then observes connection data
     * with observer 0 and status data with observer 1.
     */
    @Override
    public final void observeData() {
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        viewModel.getConnectedLive().observe(this, new DeviceKeysetObserver(this, 0));
        // This call must follow the view model assignment because selectSide writes
        // viewModel.selectedSide. It makes LEFT the starting side and fills the labels at once if
        // a UiInfo is already present.
        selectSide(DeviceSide.LEFT);
        viewModel.getStatusLive().observe(this, new DeviceKeysetObserver(this, 1));
    }

    /**
     * Each view gets its own DeviceKeysetClickListener bound to this activity, told apart by the
     * integer: 0 for back, 1 and 2 for the left and right labels, and 3 to 6 for the click,
     * double, triple and long rows.
     */
    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new DeviceKeysetClickListener(this, 0));
        binding.tvLeft.setOnClickListener(new DeviceKeysetClickListener(this, 1));
        binding.tvRight.setOnClickListener(new DeviceKeysetClickListener(this, 2));
        binding.sllClick.setOnClickListener(new DeviceKeysetClickListener(this, 3));
        binding.sllDouble.setOnClickListener(new DeviceKeysetClickListener(this, 4));
        binding.sllTriple.setOnClickListener(new DeviceKeysetClickListener(this, 5));
        binding.sllLong.setOnClickListener(new DeviceKeysetClickListener(this, 6));
    }

    /**
     * Closes the activity when no product is current. Otherwise all four gesture rows are hidden
     * first and only those in the product's supported actions are shown again, so a null or empty
     * list leaves every row hidden, and duplicates or other actions change nothing.
     */
    @Override
    public final void updateDeviceView() {
        AppState state = RepositoryHolder.repository;
        ProductType device = state.getCurrentProduct();
        if (device == null) {
            finish();
            return;
        }
        binding.sllClick.setVisibility(View.GONE);
        binding.sllDouble.setVisibility(View.GONE);
        binding.sllTriple.setVisibility(View.GONE);
        binding.sllLong.setVisibility(View.GONE);
        List<UiAction> supported = state.getCurrentProduct().getSupportedActions();
        if (supported != null && !supported.isEmpty()) {
            for (UiAction gesture : supported) {
                switch (gesture) {
                    case CLICK:
                        binding.sllClick.setVisibility(View.VISIBLE);
                        break;
                    case DOUBLE_CLICK:
                        binding.sllDouble.setVisibility(View.VISIBLE);
                        break;
                    case TRIPLE_CLICK:
                        binding.sllTriple.setVisibility(View.VISIBLE);
                        break;
                    case LONG_CLICK:
                        binding.sllLong.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // The product image is set even when no gesture row is visible.
        binding.ivDevice.setImageResource(device.getImageRes());
    }

    /**
     * Marks one side label selected, or neither for a side other than LEFT or RIGHT, and stores
     * the side. It then refreshes the labels from the current UiInfo; with no UiInfo yet, the
     * labels keep their old text.
     */
    public final void selectSide(DeviceSide side) {
        binding.tvLeft.setSelected(side == DeviceSide.LEFT);
        binding.tvRight.setSelected(side == DeviceSide.RIGHT);
        viewModel.selectedSide = side;
        UiInfo current = (UiInfo) viewModel.getConnectedLive().getValue();
        if (current != null) {
            refreshFunctionTexts(current);
        }
    }

    /**
     * Opens the picker for one gesture on the selected side. It returns without showing anything
     * when there is no UiInfo or side, when the function list is null or empty, or when the side
     * is neither LEFT nor RIGHT.
     */
    public final void showFunctionPicker(UiAction gesture) {
        // Returns early when functionPickerDialog.isAdded() is true, or the activity is not active or
        // already destroyed.
        if (functionPickerDialog.isAdded() || isFinishing() || isDestroyed()) {
            return;
        }
        UiInfo current = (UiInfo) viewModel.getConnectedLive().getValue();
        DeviceSide side = viewModel.selectedSide;
        if (current == null || side == null) {
            return;
        }
        List<UiFunction> functions = current.getUiFunctionList();
        if (functions == null || functions.isEmpty()) {
            return;
        }
        // NONE stays only for a gesture with no case below; otherwise the getter's value, which
        // may be null, replaces it.
        UiFunction selected = UiFunction.NONE;
        if (side == DeviceSide.LEFT) {
            switch (gesture) {
                case CLICK:
                    selected = current.getLeftOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selected = current.getLeftTwoClickFunction();
                    break;
                case TRIPLE_CLICK:
                    selected = current.getLeftThreeClickFunction();
                    break;
                case LONG_CLICK:
                    selected = current.getLeftLongClickFunction();
                    break;
            }
        } else if (side == DeviceSide.RIGHT) {
            switch (gesture) {
                case CLICK:
                    selected = current.getRightOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selected = current.getRightTwoClickFunction();
                    break;
                case TRIPLE_CLICK:
                    selected = current.getRightThreeClickFunction();
                    break;
                case LONG_CLICK:
                    selected = current.getRightLongClickFunction();
                    break;
            }
        } else {
            return;
        }
        // indexOf gives -1 when the assigned function, or null, is not in the list. For a list of
        // PLAY and NEXT with NEXT assigned, it gives 1, which preselects the second option.
        int selectedIndex = functions.indexOf(selected);
        // Options follow the order of the list, so dialog position i matches functions.get(i), the
        // same list that is handed to the listener.
        List<String> options = new ArrayList<>();
        for (UiFunction function : functions) {
            options.add(getString(getFunctionNameRes(function)));
        }

        functionPickerDialog.title = getString(R.string.keyset_function_title);
        functionPickerDialog.options = options;
        functionPickerDialog.listener = new c_2(this, functions, side, gesture);

        functionPickerDialog.defaultPosition = selectedIndex;
        functionPickerDialog.show(getSupportFragmentManager(), "DeviceKeysetActivity");
    }

    /**
     * Writes the four gesture labels from info for the stored side, including labels in rows that
     * updateDeviceView hid. Nothing changes for null info, no side, or a side other than LEFT or
     * RIGHT.
     */
    public final void refreshFunctionTexts(UiInfo info) {
        DeviceSide side = viewModel.selectedSide;
        if (info == null || side == null) {
            return;
        }
        switch (side) {
            case LEFT:
                binding.tvClick.setText(getFunctionNameRes(info.getLeftOneClickFunction()));
                binding.tvDouble.setText(getFunctionNameRes(info.getLeftTwoClickFunction()));
                binding.tvTriple.setText(getFunctionNameRes(info.getLeftThreeClickFunction()));
                binding.tvLong.setText(getFunctionNameRes(info.getLeftLongClickFunction()));
                break;
            case RIGHT:
                binding.tvClick.setText(getFunctionNameRes(info.getRightOneClickFunction()));
                binding.tvDouble.setText(getFunctionNameRes(info.getRightTwoClickFunction()));
                binding.tvTriple.setText(getFunctionNameRes(info.getRightThreeClickFunction()));
                binding.tvLong.setText(getFunctionNameRes(info.getRightLongClickFunction()));
                break;
        }
    }
}
