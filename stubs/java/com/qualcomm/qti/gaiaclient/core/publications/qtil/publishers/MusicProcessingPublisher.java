// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.MusicProcessingPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.MusicProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber;
import java.util.List;

/** Hands each MusicProcessing publication to one subscriber. */
public final class MusicProcessingPublisher {
    private MusicProcessingPublisher() { }
    public static void publishAvailableSets(List sets, MusicProcessingSubscriber subscriber) { subscriber.onAvailableSets(sets); }
    public static void publishSelectedSet(int set, MusicProcessingSubscriber subscriber) { subscriber.onSelectedSet(set); }
    public static void publishUserSetBands(List bands, MusicProcessingSubscriber subscriber) { subscriber.onUserSetBands(bands); }
    public static void publishError(MusicProcessingInfo info, Reason reason, MusicProcessingSubscriber subscriber) { subscriber.onError(info, reason); }
}
