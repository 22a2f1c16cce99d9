// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Support: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration;

public enum Support { NOT_SUPPORTED, SUPPORTED }
