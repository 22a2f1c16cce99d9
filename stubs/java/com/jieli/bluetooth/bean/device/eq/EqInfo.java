// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.eq.EqInfo: only the members the app calls.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

/** EQ mode with its band frequencies and gains. */
public class EqInfo {
    private int mode;
    private int[] freqs = new int[0];
    private byte[] value = new byte[0];

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int[] getFreqs() { return freqs; }
    public void setFreqs(int[] freqs) { this.freqs = freqs; }
    public byte[] getValue() { return value; }
    public void setValue(byte[] value) { this.value = value; }
    public int getCount() { return value == null ? 0 : value.length; }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", freqs=" + Arrays.toString(freqs) + ", value=" + Arrays.toString(value) + '}';
    }
}
