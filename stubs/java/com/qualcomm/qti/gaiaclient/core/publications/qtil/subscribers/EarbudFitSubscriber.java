// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudFitSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;

/** Receives the EarbudFit publications; every callback is optional. */
public interface EarbudFitSubscriber {
    default void onError(FitInfo info, Reason reason) { }
}
