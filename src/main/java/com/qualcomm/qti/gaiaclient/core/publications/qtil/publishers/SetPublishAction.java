/*
 * Carries a raw Set and a selector and forwards the set, for each subscriber, to one of five
 * publications: battery levels, supported batteries, gestures, gesture contexts or gesture
 * actions. Selectors 0 and 1 need a BatterySubscriber; every other value needs a
 * GestureConfigurationSubscriber.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BatterySubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.GestureConfigurationSubscriber;

import java.util.Set;
import java.util.function.Consumer;

public final class SetPublishAction implements Consumer<Object> {

    /**
     * Named ids, but only passed through; this class never checks the element type.
     */
    public final Set ids;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public SetPublishAction(final int selector, final Set ids) {
        this.selector = selector;
        this.ids = ids;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                BatteryPublisher.publishLevels(ids, (BatterySubscriber) subscriber);
                break;
            case 1:
                BatteryPublisher.publishSupportedBatteries(ids, (BatterySubscriber) subscriber);
                break;
            case 2:
                GestureConfigurationPublisher.publishGestures(ids, (GestureConfigurationSubscriber) subscriber);
                break;
            case 3:
                GestureConfigurationPublisher.publishContexts(ids, (GestureConfigurationSubscriber) subscriber);
                break;
            // Selector 4 and anything outside 0 to 3 publish gesture actions.
            default:
                GestureConfigurationPublisher.publishActions(ids, (GestureConfigurationSubscriber) subscriber);
                break;
        }
    }
}
