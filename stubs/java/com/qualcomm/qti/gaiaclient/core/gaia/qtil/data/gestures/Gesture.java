// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.Gesture: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures;

public enum Gesture { TAP, DOUBLE_TAP, TRIPLE_TAP, LONG_PRESS }
