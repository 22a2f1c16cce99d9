// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum UiFunction { NONE, PREVIOUS, NEXT, PLAY, CALLBACK, VOLUME_INCREASE, VOLUME_DECREASE, VOICE_ASSISTANT, GAME_MODE, AMBIENT_SOUND;
    /** The function byte of a UI packet is the constant's ordinal; an unknown byte is NONE. */
    public static UiFunction valueOf(byte value) { UiFunction[] all = values(); return value > 0 && value < all.length ? all[value] : NONE; } }
