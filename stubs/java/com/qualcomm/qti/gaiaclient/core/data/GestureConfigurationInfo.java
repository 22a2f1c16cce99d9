// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum GestureConfigurationInfo { GESTURES, CONTEXTS, ACTIONS, CONFIGURATION, SET_GESTURE_CONFIGURATION }
