// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.BatteryPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BatterySubscriber;
import java.util.Set;

/** Hands each Battery publication to one subscriber. */
public final class BatteryPublisher {
    private BatteryPublisher() { }
    public static void publishLevels(Set levels, BatterySubscriber subscriber) { subscriber.onBatteryLevels(levels); }
    public static void publishSupportedBatteries(Set batteries, BatterySubscriber subscriber) { subscriber.onSupportedBatteries(batteries); }
}
