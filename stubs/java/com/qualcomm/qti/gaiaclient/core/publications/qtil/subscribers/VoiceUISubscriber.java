// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceUISubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceAssistant;
import java.util.List;

/** Receives the VoiceUI publications; every callback is optional. */
public interface VoiceUISubscriber {
    default void onAssistants(List assistants) { }
    default void onSelectedAssistant(VoiceAssistant assistant) { }
}
