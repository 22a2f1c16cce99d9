// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ANCSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.ANCInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;

/** Receives the ANC publications; every callback is optional. */
public interface ANCSubscriber {
    default void onState(ANCState state) { }
    default void onMode(int mode) { }
    default void onGain(int gain) { }
    default void onError(ANCInfo info, Reason reason) { }
}
