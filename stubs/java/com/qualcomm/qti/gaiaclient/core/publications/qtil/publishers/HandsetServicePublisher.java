// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.HandsetServicePublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.HandsetServiceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.HandsetServiceSubscriber;

/** Hands each HandsetService publication to one subscriber. */
public final class HandsetServicePublisher {
    private HandsetServicePublisher() { }
    public static void publishError(HandsetServiceInfo info, Reason reason, HandsetServiceSubscriber subscriber) { subscriber.onError(info, reason); }
}
