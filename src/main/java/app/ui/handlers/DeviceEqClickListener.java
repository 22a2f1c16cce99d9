/*
 * Turns taps on the equalizer screen into device commands, with the action number given to the
 * constructor choosing the branch, so one class serves every button. Built-in presets go through
 * the view model's sendCommand, while the three custom slots are chosen by calling setMode with 6,
 * 7 or 8 on the view model's source. Most preset branches first read the current CommonEqInfo from
 * getSecondLive and skip the request when that preset is already active. The reset and rename
 * branches key stored slot names by the current device address from RepositoryHolder, and rename
 * passes that address and the current state to an EqRenameCallback.
 */
package app.ui.handlers;

import android.view.View;

import app.core.EqRenameCallback;
import model.EqPreset;
import app.dispatch2.TaskDispatcher;
import app.device.RepositoryHolder;
import app.device.AppState;
import app.model.EqPresets;
import com.talvelia.audio.R;
import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.ui.DeviceEqActivity;

import java.util.LinkedHashMap;

/**
 * Holds no state beyond its two final fields; each button gets its own instance with a different
 * action value.
 */
public final class DeviceEqClickListener implements View.OnClickListener {

    /**
     * Values 0 to 12 have their own case; any other value falls to the default branch, which
     * selects CLASSICAL.
     */
    public final int action;
    public final DeviceEqActivity activity;

    public DeviceEqClickListener(DeviceEqActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    // Handles tap actions on the EQ screen, including preset selection, reset, and rename.
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                // A null value means no state has arrived yet, so the command is still sent; only
                // a known match with VILLAGE suppresses it. The same guard repeats in the other
                // single-preset cases.
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.VILLAGE) return;
                activity.viewModel.sendCommand(EqPreset.VILLAGE);
                return;
            }
            case 1: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.HIGH) return;
                activity.viewModel.sendCommand(EqPreset.HIGH);
                return;
            }
            case 2: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.MOVIE) return;
                activity.viewModel.sendCommand(EqPreset.MOVIE);
                return;
            }
            case 3: {
                // Custom slots are selected by their mode index (6, 7 and 8).
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                // The guard compares against CUSTOM_01 while the request sets mode 6, so it only
                // skips a repeated tap if that preset and that mode index belong to the same slot.
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.CUSTOM_01) return;
                activity.viewModel.source.setMode(6);
                return;
            }
            case 4: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.CUSTOM_02) return;
                activity.viewModel.source.setMode(7);
                return;
            }
            case 5: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.CUSTOM_03) return;
                activity.viewModel.source.setMode(8);
                return;
            }
            case 6: {
                // Back button closes the screen.
                int defaultValue = DeviceEqActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 7: {
                // Applies the POP preset when mode 2 is active.
                if (activity.mode == 2) {
                    // There is no check of the current preset here, so repeated taps send POP
                    // again; in any other mode the tap does nothing.
                    activity.viewModel.sendCommand(EqPreset.POP);
                }
                return;
            }
            case 8: {
                // Selects the first custom slot when mode 1 is active.
                if (activity.mode == 1) {
                    activity.viewModel.source.setMode(6);
                }
                return;
            }
            case 9: {
                // Resets the active custom slot's bands to the defaults and restores its default name.
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                // A missing state aborts, and indices below 6 are built-in presets, so only custom
                // slots 6 to 8 can be reset.
                if (eqInfo == null) return;
                int idx = eqInfo.getIndex();
                if (idx < 6) return;
                float[] defaults = EqPresets.gains;
                // The same bands and default gains go to the source twice, first through
                // applyBands and then applyPreset, before the on-screen sliders get the same
                // array.
                activity.viewModel.source.applyBands(idx, EqPresets.bands, defaults);
                activity.viewModel.source.applyPreset(idx, EqPresets.bands, defaults);
                activity.setBandValues(defaults);
                int slot = eqInfo.getIndex();
                LinkedHashMap cache = AppState.cache;
                String prefix = RepositoryHolder.repository.currentMac;
                // The band reset above has already run when this returns, so a missing address
                // skips only the name restore.
                if (prefix == null || prefix.isEmpty()) return;
                // Each slot has its own storage key, the address followed by a bracketed name such
                // as [customEq1Name] for slot 6, and its own label in the binding; an index above
                // 8 restores no name.
                if (slot == 6) {
                    String newName = activity.getString(R.string.eq_custom_01);
                    TaskDispatcher.getInstance().putString(prefix.concat("[customEq1Name]"), newName);
                    activity.binding.tvCustom01.setText(newName);
                    return;
                }
                if (slot == 7) {
                    String newName = activity.getString(R.string.eq_custom_02);
                    TaskDispatcher.getInstance().putString(prefix.concat("[customEq2Name]"), newName);
                    activity.binding.tvCustom02.setText(newName);
                    return;
                }
                if (slot == 8) {
                    String newName = activity.getString(R.string.eq_custom_03);
                    TaskDispatcher.getInstance().putString(prefix.concat("[customEq3Name]"), newName);
                    activity.binding.tvCustom03.setText(newName);
                }
                return;
            }
            case 10: {
                // Opens the rename dialog for the active EQ preset.
                int defaultValue = DeviceEqActivity.DEFAULT_VALUE;
                LinkedHashMap cache = AppState.cache;
                String prefix = RepositoryHolder.repository.currentMac;
                // Returns when the dialog is already showing, so a second tap cannot show the same
                // fragment twice, or when no device address is known, since the address is handed
                // to the callback.
                if (activity.presetRepository.isAdded() || prefix == null || prefix.isEmpty()) return;
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo == null) return;
                String dialogText;
                // Slots 6 to 8 open the dialog with the label currently on screen; any other index
                // opens it with empty text.
                int idx = eqInfo.getIndex();
                if (idx == 6) {
                    dialogText = activity.binding.tvCustom01.getText().toString();
                } else if (idx == 7) {
                    dialogText = activity.binding.tvCustom02.getText().toString();
                } else if (idx == 8) {
                    dialogText = activity.binding.tvCustom03.getText().toString();
                } else {
                    dialogText = "";
                }
                // The dialog fields are set before show is called, with names capped by a
                // maxLength of 10.
                activity.presetRepository.maxLength = 10;
                activity.presetRepository.title = activity.getString(R.string.eq_name);
                activity.presetRepository.hint = activity.getString(R.string.eq_rename_hint);
                activity.presetRepository.text = dialogText;
                // The callback receives the eqInfo read at tap time together with the address
                // prefix.
                activity.presetRepository.listener = new EqRenameCallback(activity, eqInfo, prefix);
                activity.presetRepository.show(activity.getSupportFragmentManager(), "DeviceEqActivity");
                return;
            }
            case 11: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.POP) return;
                activity.viewModel.sendCommand(EqPreset.POP);
                return;
            }
            case 12: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.JAZZ) return;
                activity.viewModel.sendCommand(EqPreset.JAZZ);
                return;
            }
            // Reached by any action value above 12 as well as by the classical button.
            default: {
                CommonEqInfo eqInfo = activity.viewModel.getSecondLive().getValue();
                if (eqInfo != null && eqInfo.getEqPreset() == EqPreset.CLASSICAL) return;
                activity.viewModel.sendCommand(EqPreset.CLASSICAL);
                return;
            }
        }
    }
}
