// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceFindState: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum DeviceFindState { STOP, RING;
    /** Decodes the state byte of a device-find packet: 0 is stop, anything else rings. */
    public static DeviceFindState valueOf(byte value) { return value == 0 ? STOP : RING; } }
