/*
 * Bundles a preset index, its EqPreset and two parallel arrays of band frequencies and gains; the
 * setters store the arrays as given, without copying them or checking that their lengths match.
 */
package com.talvelia.audio.data;

import java.util.Arrays;

import model.EqPreset;

/** The EQ shown on the EQ screen: preset index (6-8 are the custom slots), band frequencies and gains. */
public class CommonEqInfo {
    private int index;
    private EqPreset eqPreset;
    private int[] freq;
    private float[] gain;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public EqPreset getEqPreset() { return eqPreset; }
    public void setEqPreset(EqPreset eqPreset) { this.eqPreset = eqPreset; }
    public int[] getFreq() { return freq; }
    public void setFreq(int[] freq) { this.freq = freq; }
    public float[] getGain() { return gain; }
    public void setGain(float[] gain) { this.gain = gain; }

    @Override
    public String toString() {
        // Arrays.toString prints each band's values, or null for a missing array.
        return "CommonEqInfo{index=" + index + ", eqPreset=" + eqPreset + ", freq=" + Arrays.toString(freq) + ", gain=" + Arrays.toString(gain) + '}';
    }
}
