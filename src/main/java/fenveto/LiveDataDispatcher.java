/*
 * Turns one listener callback into a LiveData update on a DeviceInfoViewModel, and the type code
 * fixed at construction picks the field. dispatch casts the value to the class that field carries
 * and posts it with postValue, which queues the update for the main thread, so callers may be on
 * any thread. A value of the wrong class throws ClassCastException.
 */
package fenveto;

import settings.DeviceMode;
import settings.EffectType;
import settings.FeatureToggle;

import com.talvelia.audio.data.BatteryInfo;
import com.selviro.ai.FeatureAi;

public final class LiveDataDispatcher {
    public final int type;
    public final DeviceInfoViewModel target;

    public LiveDataDispatcher(DeviceInfoViewModel target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void dispatch(Object data) {
        switch (type) {
            case 0:
                EffectType language = (EffectType) data;
                target.deviceInfo.postValue(language);
                return;
            case 1:
                Boolean connected = (Boolean) data;
                DeviceInfoViewModel vm = target;
                // Unboxing throws on a null Boolean. When the value is false, FeatureAi.finishAll
                // runs before false is posted.
                if (!connected.booleanValue()) {
                    FeatureAi.getInstance().finishAll();
                }
                vm.connected.postValue(connected);
                return;
            case 2:
                String name = (String) data;
                target.deviceNameLive.postValue(name);
                return;
            case 3:
                Integer promptVolume = (Integer) data;
                target.volume.postValue(promptVolume);
                return;
            case 4:
                FeatureToggle antiLeak = (FeatureToggle) data;
                target.noiseInfo.postValue(antiLeak);
                return;
            case 5:
                FeatureToggle decode = (FeatureToggle) data;
                target.eqInfo.postValue(decode);
                return;
            case 6:
                Integer mediaVolume = (Integer) data;
                target.volumeLive.postValue(mediaVolume);
                return;
            case 7:
                Integer shutdownMinutes = (Integer) data;
                target.batteryLevel.postValue(shutdownMinutes);
                return;
            case 8:
                BatteryInfo info = (BatteryInfo) data;
                target.batteryLive.postValue(info);
                return;
            // Any code outside 0 to 8 lands here, including the 9 used by getFeatureInfo, and it
            // expects a DeviceMode.
            default:
                DeviceMode workMode = (DeviceMode) data;
                target.featureInfo.postValue(workMode);
        }
    }
}
