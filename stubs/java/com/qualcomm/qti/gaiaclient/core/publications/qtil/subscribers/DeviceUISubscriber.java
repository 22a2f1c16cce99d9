// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceUISubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;

/** Receives the DeviceUI publications; every callback is optional. */
public interface DeviceUISubscriber {
    default void onResult(CommandResult result) { }
}
