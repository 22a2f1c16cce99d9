// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum QTILFeature { BASIC, EARBUD, ANC, VOICE_UI, DEBUG, MUSIC_PROCESSING, UPGRADE, VOICE_PROCESSING, GESTURE_CONFIGURATION, STATISTICS, AUDIO_CURATION }
