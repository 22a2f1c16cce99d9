// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.DeviceUIPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceUISubscriber;

/** Hands each DeviceUI publication to one subscriber. */
public final class DeviceUIPublisher {
    private DeviceUIPublisher() { }
    public static void publishResult(CommandResult result, DeviceUISubscriber subscriber) { subscriber.onResult(result); }
}
