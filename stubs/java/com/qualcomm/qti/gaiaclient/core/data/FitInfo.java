// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.FitInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum FitInfo { FIT_QUALITY }
