// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum ChunkSizeType { DEFAULT, AVAILABLE, MAXIMUM }
