// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Gain: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration;

public final class Gain {
    public final int value;
    public Gain(int value) { this.value = value; }
}
