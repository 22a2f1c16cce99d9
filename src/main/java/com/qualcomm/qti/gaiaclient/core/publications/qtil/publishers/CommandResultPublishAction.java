/*
 * Carries a command result and a selector, and as a Consumer routes the result for each subscriber
 * to either the custom ANC publisher or the device UI publisher.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.CustomAncSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceUISubscriber;

import java.util.function.Consumer;

public final class CommandResultPublishAction implements Consumer<Object> {

    public final CommandResult result;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public CommandResultPublishAction(final CommandResult result, final int selector) {
        this.selector = selector;
        this.result = result;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                CustomANCPublisher.publishResult(result, (CustomAncSubscriber) subscriber);
                break;
            // Selector 0 is the only custom ANC route; any other value, such as 1 or -1, casts the
            // subscriber to DeviceUISubscriber, which throws ClassCastException if it is not one.
            default:
                DeviceUIPublisher.publishResult(result, (DeviceUISubscriber) subscriber);
                break;
        }
    }
}
