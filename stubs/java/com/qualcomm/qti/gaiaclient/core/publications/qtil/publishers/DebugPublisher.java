// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.DebugPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.DebugInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DebugSubscriber;

/** Hands each Debug publication to one subscriber. */
public final class DebugPublisher {
    private DebugPublisher() { }
    public static void publishError(DebugInfo info, Reason reason, DebugSubscriber subscriber) { subscriber.onError(info, reason); }
}
