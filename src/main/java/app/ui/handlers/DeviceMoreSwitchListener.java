/*
 * Forwards switch toggles on the device settings screen to the device repository, with the mode
 * choosing the switch. Mode 0 sets the anti-leak state, mode 1 either opens the shutdown picker or
 * starts a scan, and any other mode sets the decode state. Each branch acts only when the button
 * is pressed, so checked changes made from code are ignored. A checked switch maps to ON and an
 * unchecked one to OFF.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import settings.FeatureToggle;
import com.talvelia.audio.ui.DeviceMoreActivity;

public final class DeviceMoreSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final DeviceMoreActivity activity;
    public DeviceMoreSwitchListener(DeviceMoreActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                if (buttonView.isPressed()) {
                    FeatureToggle on = FeatureToggle.ON;
                    FeatureToggle off = FeatureToggle.OFF;
                    activity.viewModel.repository.setAntiLeakState(isChecked ? on : off);
                }
                break;
            case 1:
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        activity.showShutdownPicker();
                    } else {
                        activity.viewModel.repository.startScan();
                    }
                }
                break;
            default:
                if (buttonView.isPressed()) {
                    FeatureToggle on = FeatureToggle.ON;
                    FeatureToggle off = FeatureToggle.OFF;
                    activity.viewModel.repository.setDecodeState(isChecked ? on : off);
                }
                break;
        }
    }
}
