// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceAssistant: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum VoiceAssistant { NONE, AUDIO_TUNNELING, GOOGLE_ASSISTANT, AMAZON_ALEXA }
