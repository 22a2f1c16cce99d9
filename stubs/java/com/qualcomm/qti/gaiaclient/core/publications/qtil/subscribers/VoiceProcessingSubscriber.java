// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceProcessingSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.VoiceProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceEnhancementConfiguration;

/** Receives the VoiceProcessing publications; every callback is optional. */
public interface VoiceProcessingSubscriber {
    default void onConfiguration(VoiceEnhancementConfiguration configuration) { }
    default void onError(VoiceProcessingInfo info, Reason reason) { }
}
