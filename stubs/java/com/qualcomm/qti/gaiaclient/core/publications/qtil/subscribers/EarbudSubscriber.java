// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.EarbudInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;

/** Receives the Earbud publications; every callback is optional. */
public interface EarbudSubscriber {
    default void onError(EarbudInfo info, Reason reason) { }
}
