/*
 * Holds a single payload of varying type and a selector, and when applied to a subscriber casts
 * the payload to what the chosen publisher needs: a raw Map of statistics values, upgrade
 * progress, an upgrade failure, a voice enhancement configuration, the selected voice assistant,
 * or a voice wake-up SwitchState. The selector fixes both the payload type and the subscriber
 * type, so a mismatch surfaces as a ClassCastException only when the action is applied.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceAssistant;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceEnhancementConfiguration;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceProcessingSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceUISubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceWakeUpSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;

import java.util.Map;
import java.util.function.Consumer;

public final class ObjectPublishAction implements Consumer<Object> {

    public final Object payload;
    // Selects which publisher call handles the subscriber.
    public final int selector;

    /**
     * The selector is the first parameter here, before the payload.
     */
    public ObjectPublishAction(final int selector, final Object payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                // The Map is raw, so its key and value types are not checked by this cast.
                StatisticsPublisher.publishValues((Map) payload, (StatisticsSubscriber) subscriber);
                break;
            case 1:
                UpgradePublisher.publishProgress((UpgradeProgress) payload, (UpgradeSubscriber) subscriber);
                break;
            case 2:
                UpgradePublisher.publishFailure((UpgradeFail) payload, (UpgradeSubscriber) subscriber);
                break;
            case 3:
                VoiceProcessingPublisher.publishConfiguration((VoiceEnhancementConfiguration) payload, (VoiceProcessingSubscriber) subscriber);
                break;
            case 4:
                VoiceUIPublisher.publishSelectedAssistant((VoiceAssistant) payload, (VoiceUISubscriber) subscriber);
                break;
            // Selector 5 and every value outside 0 to 4 publish the wake-up state.
            default:
                VoiceWakeUpPublisher.publishState((SwitchState) payload, (VoiceWakeUpSubscriber) subscriber);
                break;
        }
    }
}
