// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceMotionSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;

/** Receives the DeviceMotion publications; every callback is optional. */
public interface DeviceMotionSubscriber {
    default void onState(DeviceMotion motion, SwitchState state) { }
    default void onResult(DeviceMotion motion, CommandResult result) { }
}
