// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;

/** Receives the DeviceInformation publications; every callback is optional. */
public interface DeviceInformationSubscriber {
    default void onInfo(DeviceInfo info, Object value) { }
    default void onError(DeviceInfo info, Reason reason) { }
}
