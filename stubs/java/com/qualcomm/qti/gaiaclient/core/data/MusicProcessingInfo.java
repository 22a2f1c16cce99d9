// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.MusicProcessingInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum MusicProcessingInfo { AVAILABLE_SETS, SELECTED_SET, USER_SET_BANDS }
