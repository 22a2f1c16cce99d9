// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.DeviceInformationPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber;

/** Hands each DeviceInformation publication to one subscriber. */
public final class DeviceInformationPublisher {
    private DeviceInformationPublisher() { }
    public static void publishInfo(DeviceInfo info, Object value, DeviceInformationSubscriber subscriber) { subscriber.onInfo(info, value); }
    public static void publishError(DeviceInfo info, Reason reason, DeviceInformationSubscriber subscriber) { subscriber.onError(info, reason); }
}
