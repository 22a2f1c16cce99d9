// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.ProtocolPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.FlowControlInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.SizeInfo;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ProtocolSubscriber;

/** Hands each Protocol publication to one subscriber. */
public final class ProtocolPublisher {
    private ProtocolPublisher() { }
    public static void publishSize(SizeInfo info, int size, ProtocolSubscriber subscriber) { subscriber.onSize(info, size); }
    public static void publishFlowControl(FlowControlInfo info, boolean enabled, ProtocolSubscriber subscriber) { subscriber.onFlowControl(info, enabled); }
    public static void publishError(Object info, Reason reason, ProtocolSubscriber subscriber) { subscriber.onError(info, reason); }
}
