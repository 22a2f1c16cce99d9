// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.VoiceProcessingPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.VoiceProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceEnhancementConfiguration;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceProcessingSubscriber;

/** Hands each VoiceProcessing publication to one subscriber. */
public final class VoiceProcessingPublisher {
    private VoiceProcessingPublisher() { }
    public static void publishConfiguration(VoiceEnhancementConfiguration configuration, VoiceProcessingSubscriber subscriber) { subscriber.onConfiguration(configuration); }
    public static void publishError(VoiceProcessingInfo info, Reason reason, VoiceProcessingSubscriber subscriber) { subscriber.onError(info, reason); }
}
