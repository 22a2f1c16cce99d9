// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.ResultPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ResultType;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ResultSubscriber;

/** Hands each Result publication to one subscriber. */
public final class ResultPublisher {
    private ResultPublisher() { }
    public static void publishError(ResultType type, Reason reason, ResultSubscriber subscriber) { subscriber.onFail(type, reason); }
}
