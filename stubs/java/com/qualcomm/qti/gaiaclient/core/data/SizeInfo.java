// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.data.SizeInfo: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.data;

public enum SizeInfo { MAX_TX_PACKET, MAX_RX_PACKET }
