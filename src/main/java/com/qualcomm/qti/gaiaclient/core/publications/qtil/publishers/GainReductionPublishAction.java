/*
 * Wraps one GainReduction for delivery to audio curation subscribers; selector 0 publishes it as
 * wind noise reduction and every other value as howling reduction.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.GainReduction;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;

import java.util.function.Consumer;

public final class GainReductionPublishAction implements Consumer<Object> {

    public final GainReduction reduction;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public GainReductionPublishAction(final GainReduction reduction, final int selector) {
        this.selector = selector;
        this.reduction = reduction;
    }

    @Override
    public void accept(final Object subscriber) {
        // The payload is the same object in both cases; only the publisher method chosen differs,
        // and the subscriber cast is to AudioCurationSubscriber either way.
        switch (this.selector) {
            case 0:
                AudioCurationPublisher.publishWindNoiseReduction(reduction, (AudioCurationSubscriber) subscriber);
                break;
            default:
                AudioCurationPublisher.publishHowlingReduction(reduction, (AudioCurationSubscriber) subscriber);
                break;
        }
    }
}
