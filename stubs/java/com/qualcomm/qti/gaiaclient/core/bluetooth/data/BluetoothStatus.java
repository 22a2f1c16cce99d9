// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum BluetoothStatus { IN_PROGRESS, ALREADY_CONNECTED, DEVICE_NOT_FOUND, CONNECTION_FAILED, NO_BLUETOOTH }
