// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum SwitchState { OFF, ON;
    public static SwitchState valueOf(boolean on) { return on ? ON : OFF; } }
