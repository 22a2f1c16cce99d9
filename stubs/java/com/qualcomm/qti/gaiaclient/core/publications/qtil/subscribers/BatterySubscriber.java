// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BatterySubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import java.util.Set;

/** Receives the Battery publications; every callback is optional. */
public interface BatterySubscriber {
    default void onBatteryLevels(Set levels) { }
    default void onSupportedBatteries(Set batteries) { }
}
