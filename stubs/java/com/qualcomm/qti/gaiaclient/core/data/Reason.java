// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.Reason: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum Reason { NOT_SUPPORTED, NOT_CONNECTED, NO_RESPONSE, MALFORMED_RESPONSE, DEVICE_ERROR, UNKNOWN }
