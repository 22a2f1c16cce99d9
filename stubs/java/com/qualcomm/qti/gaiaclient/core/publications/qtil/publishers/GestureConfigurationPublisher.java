// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.GestureConfigurationPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.Gesture;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.GestureConfigurationSubscriber;
import java.util.Set;

/** Hands each GestureConfiguration publication to one subscriber. */
public final class GestureConfigurationPublisher {
    private GestureConfigurationPublisher() { }
    public static void publishGestures(Set gestures, GestureConfigurationSubscriber subscriber) { subscriber.onGestures(gestures); }
    public static void publishContexts(Set contexts, GestureConfigurationSubscriber subscriber) { subscriber.onContexts(contexts); }
    public static void publishActions(Set actions, GestureConfigurationSubscriber subscriber) { subscriber.onActions(actions); }
    public static void publishGestureConfiguration(Gesture gesture, Set configurations, GestureConfigurationSubscriber subscriber) { subscriber.onGestureConfiguration(gesture, configurations); }
    public static void publishError(GestureConfigurationInfo info, Reason reason, GestureConfigurationSubscriber subscriber) { subscriber.onError(info, reason); }
}
