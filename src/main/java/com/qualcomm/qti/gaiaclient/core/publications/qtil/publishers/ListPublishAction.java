/*
 * Holds a raw List and a selector; applied to each subscriber, it hands the list to one of four
 * publications: available music processing sets, user set bands, statistics categories, or voice
 * assistants. The element type is not checked here and rests on what each publisher accepts.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceUISubscriber;

import java.util.List;
import java.util.function.Consumer;

public final class ListPublishAction implements Consumer<Object> {

    public final List list;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    /**
     * Here the selector comes before the payload in the parameter list, so argument order differs
     * from the Gain or Int actions.
     */
    public ListPublishAction(final int selector, List list) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                MusicProcessingPublisher.publishAvailableSets(list, (MusicProcessingSubscriber) subscriber);
                break;
            case 1:
                MusicProcessingPublisher.publishUserSetBands(list, (MusicProcessingSubscriber) subscriber);
                break;
            case 2:
                StatisticsPublisher.publishCategories(list, (StatisticsSubscriber) subscriber);
                break;
            // Any selector other than 0 to 2 publishes voice assistants to a VoiceUISubscriber.
            default:
                VoiceUIPublisher.publishAssistants(list, (VoiceUISubscriber) subscriber);
                break;
        }
    }
}
