// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.VoiceUIPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceAssistant;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceUISubscriber;
import java.util.List;

/** Hands each VoiceUI publication to one subscriber. */
public final class VoiceUIPublisher {
    private VoiceUIPublisher() { }
    public static void publishAssistants(List assistants, VoiceUISubscriber subscriber) { subscriber.onAssistants(assistants); }
    public static void publishSelectedAssistant(VoiceAssistant assistant, VoiceUISubscriber subscriber) { subscriber.onSelectedAssistant(assistant); }
}
