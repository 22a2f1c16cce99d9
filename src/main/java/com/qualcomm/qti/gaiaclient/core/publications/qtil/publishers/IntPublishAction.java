/*
 * Carries one int and a selector that routes it, per subscriber, to one of five publications: ANC
 * mode, ANC gain, audio curation mode, audio curation mode count, or the selected music processing
 * set. Selectors 0 and 1 expect ANC subscribers, 2 and 3 audio curation subscribers, and anything
 * else a music processing subscriber.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ANCSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber;

import java.util.function.Consumer;

public final class IntPublishAction implements Consumer<Object> {

    public final int value;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public IntPublishAction(final int value, final int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                ANCPublisher.publishMode(this.value, (ANCSubscriber) subscriber);
                break;
            case 1:
                ANCPublisher.publishGain(this.value, (ANCSubscriber) subscriber);
                break;
            case 2:
                AudioCurationPublisher.publishMode(this.value, (AudioCurationSubscriber) subscriber);
                break;
            case 3:
                AudioCurationPublisher.publishModeCount(this.value, (AudioCurationSubscriber) subscriber);
                break;
            // Selector 4 and any value outside 0 to 3, such as 7 or -1, publish the selected set.
            default:
                MusicProcessingPublisher.publishSelectedSet(this.value, (MusicProcessingSubscriber) subscriber);
                break;
        }
    }
}
