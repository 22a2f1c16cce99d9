// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum UiAction { CLICK, DOUBLE_CLICK, TRIPLE_CLICK, LONG_CLICK }
