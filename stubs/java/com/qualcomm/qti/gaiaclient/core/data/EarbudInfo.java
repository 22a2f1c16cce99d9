// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.EarbudInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum EarbudInfo { SECONDARY_SERIAL_NUMBER }
