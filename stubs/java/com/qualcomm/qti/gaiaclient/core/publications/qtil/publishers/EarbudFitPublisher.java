// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.EarbudFitPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudFitSubscriber;

/** Hands each EarbudFit publication to one subscriber. */
public final class EarbudFitPublisher {
    private EarbudFitPublisher() { }
    public static void publishError(FitInfo info, Reason reason, EarbudFitSubscriber subscriber) { subscriber.onError(info, reason); }
}
