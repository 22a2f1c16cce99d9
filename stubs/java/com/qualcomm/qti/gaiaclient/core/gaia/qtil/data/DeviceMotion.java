// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum DeviceMotion { WEAR_DETECTION, HEAD_TRACKING }
