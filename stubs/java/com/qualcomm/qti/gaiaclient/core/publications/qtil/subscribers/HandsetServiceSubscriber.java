// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.HandsetServiceSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.HandsetServiceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;

/** Receives the HandsetService publications; every callback is optional. */
public interface HandsetServiceSubscriber {
    default void onError(HandsetServiceInfo info, Reason reason) { }
}
