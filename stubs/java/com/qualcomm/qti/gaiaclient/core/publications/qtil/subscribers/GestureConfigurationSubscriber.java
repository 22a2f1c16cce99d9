// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.GestureConfigurationSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.Gesture;
import java.util.Set;

/** Receives the GestureConfiguration publications; every callback is optional. */
public interface GestureConfigurationSubscriber {
    default void onGestures(Set gestures) { }
    default void onContexts(Set contexts) { }
    default void onActions(Set actions) { }
    default void onGestureConfiguration(Gesture gesture, Set configurations) { }
    default void onError(GestureConfigurationInfo info, Reason reason) { }
    default void onConfigurationsReset() { }
}
