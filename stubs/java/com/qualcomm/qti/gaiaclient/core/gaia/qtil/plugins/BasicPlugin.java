// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceFindState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceGuideLanguage;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;
import java.util.EnumMap;
import java.util.Map;

/** Basic QTIL commands: keeps the last values asked for and hands each command to the connection. */
public class BasicPlugin {
    public ANCState customAncState;
    public SwitchState ldac;
    public String deviceName;
    public VoiceGuideLanguage voiceGuideLanguage;
    public final Map<DeviceMotion, SwitchState> motionSwitches = new EnumMap<>(DeviceMotion.class);

    public void setCustomAncState(ANCState state) { customAncState = state; GaiaClientService.send("setCustomAncState", state); }
    public void setDeviceFindRing(DeviceSide side, DeviceFindState state) { GaiaClientService.send("setDeviceFindRing", side, state); }
    public void setDeviceName(String name) { deviceName = name; GaiaClientService.send("setDeviceName", name); }
    public void setDeviceNameEven(String name) { deviceName = name; GaiaClientService.send("setDeviceNameEven", name); }
    public void setLDAC(SwitchState state) { ldac = state; GaiaClientService.send("setLDAC", state); }
    public void setMotionSwitch(DeviceMotion motion, SwitchState state) { motionSwitches.put(motion, state); GaiaClientService.send("setMotionSwitch", motion, state); }
    public void setUI(DeviceSide side, UiAction action, UiFunction function, SwitchState state) { GaiaClientService.send("setUI", side, action, function, state); }
    public void setVoiceGuideLanguage(VoiceGuideLanguage language) { voiceGuideLanguage = language; GaiaClientService.send("setVoiceGuideLanguage", language); }
    public void voiceWakeUpAck() { GaiaClientService.send("voiceWakeUpAck"); }
}
