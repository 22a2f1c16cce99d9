/*
 * Wraps one audio curation State and, per subscriber, reports it as one of five states chosen by
 * the selector: feature, adaptation, wind noise, howling detection or noise-ID. Every branch casts
 * the subscriber to AudioCurationSubscriber, so only the publisher method changes with the
 * selector.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;

import java.util.function.Consumer;

public final class StatePublishAction implements Consumer<Object> {

    public final State state;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public StatePublishAction(final State state, final int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                AudioCurationPublisher.publishFeatureState(state, (AudioCurationSubscriber) subscriber);
                break;
            case 1:
                AudioCurationPublisher.publishAdaptationState(state, (AudioCurationSubscriber) subscriber);
                break;
            case 2:
                AudioCurationPublisher.publishWindNoiseState(state, (AudioCurationSubscriber) subscriber);
                break;
            case 3:
                AudioCurationPublisher.publishHowlingDetectionState(state, (AudioCurationSubscriber) subscriber);
                break;
            // Selector 4 and any value outside 0 to 3, such as 9 or -2, publish the noise-ID
            // state.
            default:
                AudioCurationPublisher.publishNoiseIdState(state, (AudioCurationSubscriber) subscriber);
                break;
        }
    }
}
