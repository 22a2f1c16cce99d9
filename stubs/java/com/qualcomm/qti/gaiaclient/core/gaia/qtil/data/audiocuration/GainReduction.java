// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.GainReduction: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration;

public final class GainReduction {
    public final int value;
    public GainReduction(int value) { this.value = value; }
}
