/*
 * Holds an enum and a boolean flag that a selector routes, per subscriber, to either a protocol
 * flow-control publication or an upgrade alert publication. The enum is stored as a raw Enum and
 * is only narrowed inside accept, so the pairing of enum type and selector is left to whoever
 * builds the object.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.FlowControlInfo;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

import java.util.function.Consumer;

public final class EnumFlagPublishAction implements Consumer<Object> {

    public final Enum enumValue;
    public final boolean flag;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public EnumFlagPublishAction(final Enum enumValue, final boolean flag, final int selector) {
        this.selector = selector;
        this.enumValue = enumValue;
        this.flag = flag;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                // With selector 0, enumValue must be a FlowControlInfo; an UpgradeAlert here fails
                // the cast when the action is applied, not when it is constructed.
                ProtocolPublisher.publishFlowControl((FlowControlInfo) enumValue, flag, (ProtocolSubscriber) subscriber);
                break;
            default:
                UpgradePublisher.publishAlert((UpgradeAlert) enumValue, flag, (UpgradeSubscriber) subscriber);
                break;
        }
    }
}
