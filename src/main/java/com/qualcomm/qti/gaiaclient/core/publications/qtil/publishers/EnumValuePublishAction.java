/*
 * Pairs an enum with an int value and a selector, and when applied to a subscriber forwards both
 * to one of three publishers: protocol size, QTIL feature version, or upgrade chunk size. The
 * enum's concrete type is only checked by the casts inside accept, so it must match the selector
 * chosen, or delivery throws ClassCastException.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.SizeInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.QTILFeaturesSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;

import java.util.function.Consumer;

public final class EnumValuePublishAction implements Consumer<Object> {

    public final Enum enumValue;
    public final int value;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    public EnumValuePublishAction(final Enum enumValue, final int value, final int selector) {
        this.selector = selector;
        this.enumValue = enumValue;
        this.value = value;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                ProtocolPublisher.publishSize((SizeInfo) enumValue, value, (ProtocolSubscriber) subscriber);
                break;
            case 1:
                QTILFeaturesPublisher.publishFeatureVersion((QTILFeature) enumValue, value, (QTILFeaturesSubscriber) subscriber);
                break;
            // Selectors other than 0 and 1 need a ChunkSizeType and an UpgradeSubscriber.
            default:
                UpgradePublisher.publishChunkSize((ChunkSizeType) enumValue, value, (UpgradeSubscriber) subscriber);
                break;
        }
    }
}
