package fenveto;

import settings.DeviceMode;
import settings.EffectType;
import settings.FeatureToggle;

import com.talvelia.audio.data.BatteryInfo;
import com.selviro.ai.FeatureAi;

/**
 * Routes one value to one LiveData of target, chosen by type; the value must have the type that
 * case casts to, or a ClassCastException is thrown.
 */
public final class LiveDataDispatcher {
    public final int type;
    public final DeviceInfoViewModel target;

    public LiveDataDispatcher(DeviceInfoViewModel target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Numeric data is unboxed or cast without null checks.
     */
    public final void dispatch(Object data) {
        switch (type) {
            case 0:
                EffectType mode = (EffectType) data;
                target.deviceInfo.postValue(mode);
                return;
            case 1:
                Boolean connected = (Boolean) data;
                DeviceInfoViewModel vm = target;
                // A false connection state finishes every AI feature before the new state is
                // published; a null Boolean throws here.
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
                Integer volume = (Integer) data;
                target.volume.postValue(volume);
                return;
            case 4:
                FeatureToggle noise = (FeatureToggle) data;
                target.noiseInfo.postValue(noise);
                return;
            case 5:
                FeatureToggle eq = (FeatureToggle) data;
                target.eqInfo.postValue(eq);
                return;
            case 6:
                Integer battery = (Integer) data;
                target.volumeLive.postValue(battery);
                return;
            case 7:
                Integer level = (Integer) data;
                target.batteryLevel.postValue(level);
                return;
            case 8:
                BatteryInfo info = (BatteryInfo) data;
                target.batteryLive.postValue(info);
                return;
            // Any type outside 0–8, including 9 from getFeatureInfo, lands here as a DeviceMode.
            default:
                DeviceMode deviceModeChangeMode = (DeviceMode) data;
                target.featureInfo.postValue(deviceModeChangeMode);
        }
    }
}
