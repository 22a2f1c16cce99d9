// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceWakeUpSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;

/** Receives the VoiceWakeUp publications; every callback is optional. */
public interface VoiceWakeUpSubscriber {
    default void onState(SwitchState state) { }
}
