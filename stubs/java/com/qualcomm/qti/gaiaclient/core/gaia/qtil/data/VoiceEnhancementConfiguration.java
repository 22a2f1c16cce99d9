// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceEnhancementConfiguration: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public final class VoiceEnhancementConfiguration {
    public final Capability capability;
    public final SwitchState state;
    public VoiceEnhancementConfiguration(Capability capability, SwitchState state) { this.capability = capability; this.state = state; }
}
