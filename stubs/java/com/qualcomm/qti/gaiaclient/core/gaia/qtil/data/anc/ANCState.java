// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc;

public enum ANCState { OFF, ON }
