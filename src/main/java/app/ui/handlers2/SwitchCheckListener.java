/*
 * Persists two settings switches: code 0 writes the voice wake-up flag and any other code the
 * auto-broadcast flag. Each value goes into ConfigHolder.config first and is then stored under its
 * key through CallbackAdapter.
 */
package app.ui.handlers2;

import android.widget.CompoundButton;

import com.selviro.ai.ui.SettingsActivity;

import app.bridge.CallbackAdapter;
import app.speech.AppConfig;
import app.speech.ConfigHolder;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public SwitchCheckListener(int i2) {
        this.action = i2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        switch (this.action) {
            case 0:
                int i2 = SettingsActivity.REQUEST_CODE;
                // Only changes the user makes by pressing are saved. A change made by setChecked
                // in code, with the button not pressed, leaves the stored value alone.
                if (compoundButton.isPressed()) {
                    AppConfig appConfig = ConfigHolder.config;
                    boolean z11 = false;
                    // Wake-up is stored as on only when voiceAssistantShow is also true. The switch can
                    // therefore show on while false is saved.
                    if (z10 && appConfig.voiceAssistantShow) {
                        z11 = true;
                    }
                    appConfig.networkAvailable = z11;
                    CallbackAdapter.getInstance().putBoolean2("voice_wake_up", appConfig.networkAvailable);
                    return;
                }
                return;
            default:
                int i10 = SettingsActivity.REQUEST_CODE;
                if (compoundButton.isPressed()) {
                    // Unlike wake-up, the auto-broadcast value is saved exactly as the switch
                    // shows it.
                    ConfigHolder.config.autoBroadcast = z10;
                    CallbackAdapter.getInstance().putBoolean2("auto_broadcast", z10);
                    return;
                }
                return;
        }
    }
}
