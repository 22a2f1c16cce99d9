// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.ANCPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.ANCInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ANCSubscriber;

/** Hands each ANC publication to one subscriber. */
public final class ANCPublisher {
    private ANCPublisher() { }
    public static void publishState(ANCState state, ANCSubscriber subscriber) { subscriber.onState(state); }
    public static void publishMode(int mode, ANCSubscriber subscriber) { subscriber.onMode(mode); }
    public static void publishGain(int gain, ANCSubscriber subscriber) { subscriber.onGain(gain); }
    public static void publishError(ANCInfo info, Reason reason, ANCSubscriber subscriber) { subscriber.onError(info, reason); }
}
