// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.DeviceMotionPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceMotionSubscriber;

/** Hands each DeviceMotion publication to one subscriber. */
public final class DeviceMotionPublisher {
    private DeviceMotionPublisher() { }
    public static void publishState(DeviceMotion motion, SwitchState state, DeviceMotionSubscriber subscriber) { subscriber.onState(motion, state); }
    public static void publishResult(DeviceMotion motion, CommandResult result, DeviceMotionSubscriber subscriber) { subscriber.onResult(motion, result); }
}
