// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration;

public enum State { DISABLED, ENABLED }
