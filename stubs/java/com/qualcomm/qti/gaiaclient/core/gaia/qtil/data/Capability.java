// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.Capability: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum Capability { UNKNOWN(0), CVC_1_MIC(1), CVC_2_MIC(2), CVC_3_MIC(3);
    private final int value;
    Capability(int value) { this.value = value; }
    public int getValue() { return value; }
    public static Capability valueOf(int value) { for (Capability c : values()) if (c.value == value) return c; return UNKNOWN; } }
