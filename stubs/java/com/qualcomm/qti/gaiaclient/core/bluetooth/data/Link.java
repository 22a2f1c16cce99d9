// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum Link { RFCOMM, BLE }
