/*
 * Keeps the more-settings screen in step with device state and applies the prompt-language picker
 * result. As an Observer it branches on the action number: anti-leak and decode toggles drive
 * their switches, a minute count drives the timer switch and label, and any other action is
 * treated as the connection flag. On connect it requests each setting again from the view model's
 * repository; on disconnect it closes the activity. As a ResultListener it maps the picked index
 * to a prompt language.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.talvelia.audio.ui.DeviceMoreActivity;
import settings.FeatureToggle;
import util.Logger2;
import settings.EffectType;
import app.dialog.ResultListener;

public final class DeviceMoreObserver implements Observer, ResultListener {

    public final int action;
    public final DeviceMoreActivity activity;

    public DeviceMoreObserver(DeviceMoreActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any action other than 0, 2 and 3, including 1, is handled as the connection flag.
        switch (action) {
            case 0: {
                FeatureToggle ft = (FeatureToggle) obj;
                int i = DeviceMoreActivity.DEFAULT_VALUE;
                // Only ON checks the switch; any other FeatureToggle value, or null, leaves it
                // unchecked.
                activity.binding.switchAntileak.setChecked(ft == FeatureToggle.ON);
                return;
            }
            case 2: {
                FeatureToggle ft = (FeatureToggle) obj;
                int i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.binding.switchDecode.setChecked(ft == FeatureToggle.ON);
                return;
            }
            case 3: {
                // Shows the timer state; a positive minute count turns the switch on.
                int minutes = (Integer) obj;
                int i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.binding.switchTime.setChecked(minutes > 0);
                String autoText = minutes > 0 ? (minutes / 60 + "h") + ((minutes % 60) + "min") : "";
                activity.binding.tvTime.setText(autoText);
                int autoH = minutes / 60;
                // This is the text left on screen: 90 gives 1h30min, 60 gives 1h with no minutes
                // part, 45 gives 45min with no hours part, and zero or a negative count clears it.
                String autoH2 = (autoH > 0 ? autoH + "h" : "") + ((minutes % 60 > 0) ? (minutes % 60) + "min" : "");
                activity.binding.tvTime.setText(minutes > 0 ? autoH2 : "");
                return;
            }
            default: {
                // Connection state observer: if disconnected, close this screen
                boolean connected = (Boolean) obj;
                int i = DeviceMoreActivity.DEFAULT_VALUE;
                Logger2.info("DeviceMoreActivity", "updateConnectStateUI = " + connected);
                if (connected) {
                    // On connection, shutdown minutes, prompt volume and language, anti-leak and decode state are all
                    // requested again so the screen refreshes.
                    activity.viewModel.repository.getShutdownMinute();
                    activity.viewModel.repository.getPromptVol();
                    activity.viewModel.repository.getPromptLang();
                    activity.viewModel.repository.getAntiLeakState();
                    activity.viewModel.repository.getDecodeState();
                    return;
                }
                activity.finish();
                return;
            }
        }
    }

    @Override
    // Applies the chosen language: 1 selects Chinese, anything else English.
    public void onResult(int i, String str) {
        if (i == 1) {
            activity.viewModel.repository.setPromptLang(EffectType.ZH);
        } else {
            activity.viewModel.repository.setPromptLang(EffectType.EN);
        }
    }
}
