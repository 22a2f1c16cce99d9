/*
 * Declares the operations for controlling a connected earphone: reading and setting battery,
 * volume, name, shutdown minutes, decode state, work mode, connect status, anti-leak state, prompt
 * language and prompt volume, and starting a scan. Every query and setter returns void. Any value
 * a device reports must therefore reach callers some other way, such as the LiveDataDispatcher
 * passed to the matching setOn...Listener method, or, for setDeviceName, the d_2 callback.
 */
package app.device2;

import androidx.camera.lifecycle.d_2;

import settings.DeviceMode;
import settings.EffectType;
import settings.FeatureToggle;

import fenveto.LiveDataDispatcher;

public interface DeviceController {
    void getBatteryInfo();
    
    void getVolume();
    
    /**
     * Renames the earphone; the callback hears whether the new name was taken.
     */
    void setDeviceName(String deviceName, d_2 callback);
    
    void getShutdownMinute();
    
    void getDecodeState();
    
    void getWorkMode();
    
    void getConnectStatus();
    
    void getAntiLeakState();
    
    void getDeviceName();
    
    void setPromptLang(EffectType effectType);
    
    void setVolume(int percent);
    
    void setOnDecodeListener(LiveDataDispatcher listener);
    
    void setOnVolumeListener(LiveDataDispatcher listener);
    
    void setOnWorkModeListener(LiveDataDispatcher listener);
    
    void setOnDeviceNameListener(LiveDataDispatcher listener);
    
    void setOnBatteryListener(LiveDataDispatcher listener);
    
    void setOnPromptVolListener(LiveDataDispatcher listener);
    
    void setOnConnectStateListener(LiveDataDispatcher listener);
    
    void setOnShutdownMinuteListener(LiveDataDispatcher listener);
    
    void setOnPromptLangListener(LiveDataDispatcher listener);
    
    void setOnAntiLeakListener(LiveDataDispatcher listener);
    
    void setWorkMode(DeviceMode mode);
    
    void setDecodeState(FeatureToggle state);
    
    void setPromptVol(int progress);
    
    void setAntiLeakState(FeatureToggle state);
    
    void setShutdownMinute(int minutes);
    
    void startScan();
    
    void getPromptVol();
    
    void getPromptLang();
}
