// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.VoiceWakeUpPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceWakeUpSubscriber;

/** Hands each VoiceWakeUp publication to one subscriber. */
public final class VoiceWakeUpPublisher {
    private VoiceWakeUpPublisher() { }
    public static void publishState(SwitchState state, VoiceWakeUpSubscriber subscriber) { subscriber.onState(state); }
}
