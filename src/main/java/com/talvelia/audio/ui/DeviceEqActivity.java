/*
 * Builds and drives a ten-band equalizer screen that switches between a preset mode and a custom
 * mode. inflateBinding inflates the layout, checks that each required view exists (including the
 * ten sliders of the included adjust panel) and throws naming the first one missing.
 * observeViewModel, setListeners, loadData, setMode and the band methods all work through the
 * inherited binding field of the DeviceEqBinding type that inflateBinding builds. Slider positions
 * and band values differ by a fixed offset, applied one way in getBandValues and the other way in
 * setBandValues, so the two stay inverse to each other.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.AppState;
import app.device.RepositoryHolder;
import app.device.dispatch.TaskRunner;
import app.dialog.EditTextDialog;
import app.dialog.ToastDialogFragment;
import app.dispatch2.TaskDispatcher;
import app.ui.handlers.DeviceEqClickListener;
import app.ui.handlers.DeviceEqObserver;
import app.ui.handlers.EqTouchListener;
import app.ui.handlers.SeekBarListener;
import androidx.lifecycle.ViewModelProvider;
import product.ProductType;

import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import binding.DeviceEqBinding;
import binding.EqAdjustBinding;

import fenveto.ReceiverViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DeviceEqActivity extends BaseActivity<DeviceEqBinding> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Mode 1 is the preset mode and mode 2 the custom mode, as setMode treats them.
     */
    private static final int DEFAULT_MODE = 1;
    /**
     * Sizes the array returned by getBandValues; it matches the ten sliders read there.
     */
    private static final int BAND_COUNT = 10;
    // Seek bar progress is the band value shifted by this amount
    private static final int EQ_OFFSET = 10;

    /**
     * Holds the value last passed to setMode. It starts at 1 before setMode has run, so the views
     * reflect it only once setMode is called.
     */
    public int mode = DEFAULT_MODE;
    /**
     * The one dialog instance that postWithPlayerReset checks and dismisses.
     */
    public final ToastDialogFragment player = new ToastDialogFragment();
    public final EditTextDialog presetRepository = new EditTextDialog();

    // Closes the loading dialog first, if it is showing, and runs the task once it is gone
    public static void postWithPlayerReset(DeviceEqActivity activity, int value, String toastMsg) {
        ToastDialogFragment player = activity.player;
        // With no dialog showing the task is posted with no delay; with one showing it is
        // dismissed and the task runs about 200 ms later.
        long delay = 0;
        if (player.isAdded()) {
            player.dismiss();
            delay = 200;
        }
        // Posting to the main looper runs the task on the UI thread whichever thread calls this
        // method.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(activity, value, toastMsg, 5),
                delay);
    }

    /**
     * Set in observeViewModel and null before that runs.
     */
    public ReceiverViewModel viewModel;

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout because it
        // is cast to one when the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_device_eq, null, false);
        // Each lookup records its id so that a missing view can be reported
        int missingId;
        // Any break leaves this block and reaches the throw at its end; the block returns a
        // binding only when every lookup succeeds.
        findViews:
        {
            // cl_eq and cl_title_bar are only checked for presence and are not passed to the
            // binding.
            missingId = R.id.cl_eq;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_eq) == null) break findViews;
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_title_bar) == null) break findViews;
            missingId = R.id.include_eq_adjust;
            // Later cast to LinearLayout, so the included layout's root must be one.
            View adjustRoot = ViewBindings.findChildViewById(root, R.id.include_eq_adjust);
            if (adjustRoot == null) break findViews;

            // Stays null if any slider lookup breaks out, which the check after the inner block
            // turns into an exception.
            EqAdjustBinding eqAdjust = null;
            int missingAdjustId;
            // Same pattern as the outer block, but searching inside the included layout rather
            // than the activity root.
            findAdjustViews:
            {
                missingAdjustId = R.id.sb_eq_01;
                SeekBar sbEq01 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_01);
                if (sbEq01 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_02;
                SeekBar sbEq02 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_02);
                if (sbEq02 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_03;
                SeekBar sbEq03 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_03);
                if (sbEq03 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_04;
                SeekBar sbEq04 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_04);
                if (sbEq04 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_05;
                SeekBar sbEq05 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_05);
                if (sbEq05 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_06;
                SeekBar sbEq06 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_06);
                if (sbEq06 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_07;
                SeekBar sbEq07 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_07);
                if (sbEq07 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_08;
                SeekBar sbEq08 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_08);
                if (sbEq08 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_09;
                SeekBar sbEq09 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_09);
                if (sbEq09 == null) break findAdjustViews;
                missingAdjustId = R.id.sb_eq_10;
                SeekBar sbEq10 = (SeekBar) ViewBindings.findChildViewById(adjustRoot, R.id.sb_eq_10);
                if (sbEq10 == null) break findAdjustViews;
                // Built only after all ten sliders are found, in band order 01 to 10.
                eqAdjust = new EqAdjustBinding((LinearLayout) adjustRoot, sbEq01, sbEq02, sbEq03,
                        sbEq04, sbEq05, sbEq06, sbEq07, sbEq08, sbEq09, sbEq10);
            }
            if (eqAdjust == null) {
                // Example: if sb_eq_01 and sb_eq_02 are found but sb_eq_03 is not, missingAdjustId
                // still holds sb_eq_03's id and the message names that view.
                String resourceName = adjustRoot.getResources().getResourceName(missingAdjustId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The remaining views are looked up in this order, and the first missing one ends the
            // search.
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_back);
            if (ivBack == null) break findViews;
            missingId = R.id.ll_eq_custom;
            LinearLayout llEqCustom = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_eq_custom);
            if (llEqCustom == null) break findViews;
            missingId = R.id.ll_eq_preset;
            LinearLayout llEqPreset = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_eq_preset);
            if (llEqPreset == null) break findViews;
            missingId = R.id.ll_preset_row_high_movie;
            LinearLayout llPresetRowHighMovie = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_preset_row_high_movie);
            if (llPresetRowHighMovie == null) break findViews;
            missingId = R.id.ll_reset_save;
            LinearLayout llResetSave = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_reset_save);
            if (llResetSave == null) break findViews;
            missingId = R.id.tv_custom;
            TextView tvCustom = (TextView) ViewBindings.findChildViewById(root, R.id.tv_custom);
            if (tvCustom == null) break findViews;
            missingId = R.id.tv_custom_01;
            TextView tvCustom01 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_custom_01);
            if (tvCustom01 == null) break findViews;
            missingId = R.id.tv_custom_02;
            TextView tvCustom02 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_custom_02);
            if (tvCustom02 == null) break findViews;
            missingId = R.id.tv_custom_03;
            TextView tvCustom03 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_custom_03);
            if (tvCustom03 == null) break findViews;
            missingId = R.id.tv_preset;
            TextView tvPreset = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset);
            if (tvPreset == null) break findViews;
            missingId = R.id.tv_preset_classical;
            TextView tvPresetClassical = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_classical);
            if (tvPresetClassical == null) break findViews;
            missingId = R.id.tv_preset_high;
            TextView tvPresetHigh = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_high);
            if (tvPresetHigh == null) break findViews;
            missingId = R.id.tv_preset_jazz;
            TextView tvPresetJazz = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_jazz);
            if (tvPresetJazz == null) break findViews;
            missingId = R.id.tv_preset_movie;
            TextView tvPresetMovie = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_movie);
            if (tvPresetMovie == null) break findViews;
            missingId = R.id.tv_preset_pop;
            TextView tvPresetPop = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_pop);
            if (tvPresetPop == null) break findViews;
            missingId = R.id.tv_preset_village;
            TextView tvPresetVillage = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_village);
            if (tvPresetVillage == null) break findViews;
            missingId = R.id.tv_rename;
            ShapeTextView tvRename = (ShapeTextView) ViewBindings.findChildViewById(root, R.id.tv_rename);
            if (tvRename == null) break findViews;
            missingId = R.id.tv_reset;
            ShapeTextView tvReset = (ShapeTextView) ViewBindings.findChildViewById(root, R.id.tv_reset);
            if (tvReset == null) break findViews;
            // Argument order must match the DeviceEqBinding constructor, since most arguments
            // share a type and a swap would still compile.
            return new DeviceEqBinding((ConstraintLayout) root, eqAdjust, ivBack, llEqCustom, llEqPreset,
                    llPresetRowHighMovie, llResetSave, tvCustom, tvCustom01, tvCustom02, tvCustom03,
                    tvPreset, tvPresetClassical, tvPresetHigh, tvPresetJazz, tvPresetMovie,
                    tvPresetPop, tvPresetVillage, tvRename, tvReset);
        }
        // Reached only through a break, so missingId names the lookup that failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeViewModel() {
        // A ViewModelProvider scoped to this activity returns the same ReceiverViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ReceiverViewModel.class);
        // Both LiveData streams are observed with this activity as lifecycle owner, so updates
        // stop when the activity is destroyed.
        viewModel.getSecondLive().observe(this, new DeviceEqObserver(this, 0));
        viewModel.getFirstLive().observe(this, new DeviceEqObserver(this, 1));
    }

    @Override
    public final void setListeners() {
        // Each view gets its own code for DeviceEqClickListener; the fourteen codes used here run
        // from 0 to 13 with none repeated.
        binding.ivBack.setOnClickListener(new DeviceEqClickListener(this, 6));
        binding.tvPreset.setOnClickListener(new DeviceEqClickListener(this, 7));
        binding.tvCustom.setOnClickListener(new DeviceEqClickListener(this, 8));
        // Collected only so the same two listeners can be attached in one loop; list order follows
        // band order.
        ArrayList<SeekBar> eqSliders = new ArrayList<>();
        eqSliders.add(binding.includeEqAdjust.sbEq01);
        eqSliders.add(binding.includeEqAdjust.sbEq02);
        eqSliders.add(binding.includeEqAdjust.sbEq03);
        eqSliders.add(binding.includeEqAdjust.sbEq04);
        eqSliders.add(binding.includeEqAdjust.sbEq05);
        eqSliders.add(binding.includeEqAdjust.sbEq06);
        eqSliders.add(binding.includeEqAdjust.sbEq07);
        eqSliders.add(binding.includeEqAdjust.sbEq08);
        eqSliders.add(binding.includeEqAdjust.sbEq09);
        eqSliders.add(binding.includeEqAdjust.sbEq10);
        for (SeekBar slider : eqSliders) {
            // Each slider gets fresh listener instances rather than one shared object.
            slider.setOnTouchListener(new EqTouchListener());
            slider.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        }
        binding.tvPresetPop.setOnClickListener(new DeviceEqClickListener(this, 11));
        binding.tvPresetJazz.setOnClickListener(new DeviceEqClickListener(this, 12));
        binding.tvPresetClassical.setOnClickListener(new DeviceEqClickListener(this, 13));
        binding.tvPresetVillage.setOnClickListener(new DeviceEqClickListener(this, 0));
        binding.tvPresetHigh.setOnClickListener(new DeviceEqClickListener(this, 1));
        binding.tvPresetMovie.setOnClickListener(new DeviceEqClickListener(this, 2));
        binding.tvCustom01.setOnClickListener(new DeviceEqClickListener(this, 3));
        binding.tvCustom02.setOnClickListener(new DeviceEqClickListener(this, 4));
        binding.tvCustom03.setOnClickListener(new DeviceEqClickListener(this, 5));
        binding.tvReset.setOnClickListener(new DeviceEqClickListener(this, 9));
        binding.tvRename.setOnClickListener(new DeviceEqClickListener(this, 10));
    }

    @Override
    public final void loadData() {
        LinkedHashMap deviceStyleMap = AppState.styleMap;
        AppState appRepository = RepositoryHolder.repository;
        final String mac = appRepository.currentMac;
        // Custom names are loaded only for a non-null, non-empty device address; otherwise the
        // three labels keep their layout text.
        if (mac != null && !mac.isEmpty()) {
            // Keys are the address followed by "[customEq1Name]" (then 2 and 3), so each device
            // keeps its own names. When no name is stored, the matching string resource is shown.
            String name1 = ((SharedPreferences) TaskDispatcher.getInstance().primary)
                    .getString(mac.concat("[customEq1Name]"),
                            this.getString(R.string.eq_custom_01));
            String name2 = ((SharedPreferences) TaskDispatcher.getInstance().primary)
                    .getString(mac.concat("[customEq2Name]"),
                            this.getString(R.string.eq_custom_02));
            String name3 = ((SharedPreferences) TaskDispatcher.getInstance().primary)
                    .getString(mac.concat("[customEq3Name]"),
                            this.getString(R.string.eq_custom_03));

            binding.tvCustom01.setText(name1);
            binding.tvCustom02.setText(name2);
            binding.tvCustom03.setText(name3);
        }

        final ProductType activeType = appRepository.getProductType();
        // For product type 2 the row is set to 8, which is View.GONE; a null type or any other
        // type leaves the row as laid out.
        if (activeType != null && activeType.getType() == 2) {
            binding.llPresetRowHighMovie.setVisibility(8);
        }
    }

    /**
     * Each value is the slider progress minus 10, e.g. progress 13 gives 3.0 and progress 0 gives
     * -10.0, with index 0 for sb_eq_01.
     */
    public final float[] getBandValues() {
        float[] vals = new float[BAND_COUNT];
        vals[0] = binding.includeEqAdjust.sbEq01.getProgress() - EQ_OFFSET;
        vals[1] = binding.includeEqAdjust.sbEq02.getProgress() - EQ_OFFSET;
        vals[2] = binding.includeEqAdjust.sbEq03.getProgress() - EQ_OFFSET;
        vals[3] = binding.includeEqAdjust.sbEq04.getProgress() - EQ_OFFSET;
        vals[4] = binding.includeEqAdjust.sbEq05.getProgress() - EQ_OFFSET;
        vals[5] = binding.includeEqAdjust.sbEq06.getProgress() - EQ_OFFSET;
        vals[6] = binding.includeEqAdjust.sbEq07.getProgress() - EQ_OFFSET;
        vals[7] = binding.includeEqAdjust.sbEq08.getProgress() - EQ_OFFSET;
        vals[8] = binding.includeEqAdjust.sbEq09.getProgress() - EQ_OFFSET;
        vals[9] = binding.includeEqAdjust.sbEq10.getProgress() - EQ_OFFSET;
        return vals;
    }

    /**
     * Mode 1 selects the preset tab, shows the preset list (0 is View.VISIBLE) and disables the
     * sliders. Mode 2 selects the custom tab, shows the custom list and reset/save row, and
     * enables the sliders. Any other value hides both lists and the reset/save row and disables
     * the sliders.
     */
    public final void setMode(int newMode) {
        mode = newMode;
        binding.tvPreset.setSelected(newMode == 1);
        binding.tvCustom.setSelected(newMode == 2);
        binding.llEqPreset.setVisibility(newMode == 1 ? 0 : 8);
        binding.llEqCustom.setVisibility(newMode == 2 ? 0 : 8);
        final boolean enabled = newMode == 2;
        binding.includeEqAdjust.sbEq01.setEnabled(enabled);
        binding.includeEqAdjust.sbEq02.setEnabled(enabled);
        binding.includeEqAdjust.sbEq03.setEnabled(enabled);
        binding.includeEqAdjust.sbEq04.setEnabled(enabled);
        binding.includeEqAdjust.sbEq05.setEnabled(enabled);
        binding.includeEqAdjust.sbEq06.setEnabled(enabled);
        binding.includeEqAdjust.sbEq07.setEnabled(enabled);
        binding.includeEqAdjust.sbEq08.setEnabled(enabled);
        binding.includeEqAdjust.sbEq09.setEnabled(enabled);
        binding.includeEqAdjust.sbEq10.setEnabled(enabled);
        binding.llResetSave.setVisibility(newMode == 2 ? 0 : 8);
    }

    /**
     * vals needs at least ten entries or indexing throws. Adding 10 and casting truncates toward
     * zero, e.g. 2.7 gives progress 12 and -2.7 gives 7. SeekBar.setProgress clamps values outside
     * the bar's range.
     */
    public final void setBandValues(float[] vals) {
        binding.includeEqAdjust.sbEq01.setProgress((int) (vals[0] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq02.setProgress((int) (vals[1] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq03.setProgress((int) (vals[2] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq04.setProgress((int) (vals[3] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq05.setProgress((int) (vals[4] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq06.setProgress((int) (vals[5] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq07.setProgress((int) (vals[6] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq08.setProgress((int) (vals[7] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq09.setProgress((int) (vals[8] + EQ_OFFSET));
        binding.includeEqAdjust.sbEq10.setProgress((int) (vals[9] + EQ_OFFSET));
    }

}
