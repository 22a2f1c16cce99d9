// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.CustomAncSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;

/** Receives the CustomAnc publications; every callback is optional. */
public interface CustomAncSubscriber {
    default void onState(ANCState state) { }
    default void onResult(CommandResult result) { }
}
