// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.DeviceInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum DeviceInfo { DEVICE_NAME, SERIAL_NUMBER, APPLICATION_VERSION }
