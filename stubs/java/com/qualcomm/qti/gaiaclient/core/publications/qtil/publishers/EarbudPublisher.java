// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.EarbudPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.EarbudInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudSubscriber;

/** Hands each Earbud publication to one subscriber. */
public final class EarbudPublisher {
    private EarbudPublisher() { }
    public static void publishError(EarbudInfo info, Reason reason, EarbudSubscriber subscriber) { subscriber.onError(info, reason); }
}
