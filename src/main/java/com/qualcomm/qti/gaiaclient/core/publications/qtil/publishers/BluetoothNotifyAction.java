/*
 * Turns a selector into a call on a subscriber that carries no payload, for use as a Consumer
 * applied to each subscriber in turn: Bluetooth disabled, Bluetooth enabled, or gesture
 * configurations reset.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BluetoothSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.GestureConfigurationSubscriber;

import java.util.function.Consumer;

public final class BluetoothNotifyAction implements Consumer<Object> {

    // Selects which subscriber callback is invoked.
    public final int selector;

    public BluetoothNotifyAction(final int selector) {
        this.selector = selector;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                ((BluetoothSubscriber) subscriber).onDisabled();
                break;
            case 1:
                ((BluetoothSubscriber) subscriber).onEnabled();
                break;
            // Every selector besides 0 and 1 resets gesture configurations, so the subscriber must
            // then be a GestureConfigurationSubscriber or the cast throws ClassCastException.
            default:
                ((GestureConfigurationSubscriber) subscriber).onConfigurationsReset();
                break;
        }
    }
}
