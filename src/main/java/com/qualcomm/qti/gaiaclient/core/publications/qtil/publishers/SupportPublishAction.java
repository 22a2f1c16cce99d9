/*
 * Wraps one audio curation Support value and, for each AudioCurationSubscriber it is applied to,
 * reports it as the support level of one of six features picked by the selector: feature,
 * adaptation, wind noise, howling detection, noise-ID or auto transparency. The same Support
 * object goes to every branch unchanged.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Support;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;

import java.util.function.Consumer;

public final class SupportPublishAction implements Consumer<Object> {

    public final Support support;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public SupportPublishAction(final Support support, final int selector) {
        this.selector = selector;
        this.support = support;
    }

    /**
     * A subscriber of another type fails the cast with ClassCastException whatever the selector.
     */
    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                AudioCurationPublisher.publishFeatureSupport(support, (AudioCurationSubscriber) subscriber);
                break;
            case 1:
                AudioCurationPublisher.publishAdaptationSupport(support, (AudioCurationSubscriber) subscriber);
                break;
            case 2:
                AudioCurationPublisher.publishWindNoiseSupport(support, (AudioCurationSubscriber) subscriber);
                break;
            case 3:
                AudioCurationPublisher.publishHowlingDetectionSupport(support, (AudioCurationSubscriber) subscriber);
                break;
            case 4:
                AudioCurationPublisher.publishNoiseIdSupport(support, (AudioCurationSubscriber) subscriber);
                break;
            // Selector 5 and any value outside 0 to 4 publish auto transparency support.
            default:
                AudioCurationPublisher.publishAutoTransparencySupport(support, (AudioCurationSubscriber) subscriber);
                break;
        }
    }
}
