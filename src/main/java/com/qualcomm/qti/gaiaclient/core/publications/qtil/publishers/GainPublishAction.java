/*
 * Wraps one Gain for delivery to each audio curation subscriber, with the selector choosing
 * between the plain gain publication (0) and the leakthrough gain publication (any other value).
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Gain;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;

import java.util.function.Consumer;

public final class GainPublishAction implements Consumer<Object> {

    public final Gain gain;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public GainPublishAction(final Gain gain, final int selector) {
        this.selector = selector;
        this.gain = gain;
    }

    @Override
    public void accept(final Object subscriber) {
        // Both branches cast the subscriber to AudioCurationSubscriber, so only the publisher
        // method differs between selectors.
        switch (this.selector) {
            case 0:
                AudioCurationPublisher.publishGain(gain, (AudioCurationSubscriber) subscriber);
                break;
            default:
                AudioCurationPublisher.publishLeakthroughGain(gain, (AudioCurationSubscriber) subscriber);
                break;
        }
    }
}
