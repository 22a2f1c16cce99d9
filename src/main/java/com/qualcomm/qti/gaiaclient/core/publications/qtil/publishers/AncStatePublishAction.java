/*
 * Packages an ANC state with an integer selector as a reusable Consumer, so one object can be
 * applied to each subscriber in turn and hand the same state to either the ANC publisher's or the
 * custom ANC publisher's static publishState call.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ANCSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.CustomAncSubscriber;

import java.util.function.Consumer;

public final class AncStatePublishAction implements Consumer<Object> {

    public final ANCState state;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public AncStatePublishAction(final ANCState state, final int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                ANCPublisher.publishState(state, (ANCSubscriber) subscriber);
                break;
            // Any selector other than 0, negative values included, lands here and needs a
            // CustomAncSubscriber.
            default:
                CustomANCPublisher.publishState(state, (CustomAncSubscriber) subscriber);
                break;
        }
    }
}
