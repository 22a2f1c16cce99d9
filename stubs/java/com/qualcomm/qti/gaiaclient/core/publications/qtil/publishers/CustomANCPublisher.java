// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.CustomANCPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.CustomAncSubscriber;

/** Hands each CustomAnc publication to one subscriber. */
public final class CustomANCPublisher {
    private CustomANCPublisher() { }
    public static void publishState(ANCState state, CustomAncSubscriber subscriber) { subscriber.onState(state); }
    public static void publishResult(CommandResult result, CustomAncSubscriber subscriber) { subscriber.onResult(result); }
}
