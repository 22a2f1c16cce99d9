// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ProtocolSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.FlowControlInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.SizeInfo;

/** Receives the Protocol publications; every callback is optional. */
public interface ProtocolSubscriber {
    default void onSize(SizeInfo info, int size) { }
    default void onFlowControl(FlowControlInfo info, boolean enabled) { }
    default void onError(Object info, Reason reason) { }
}
