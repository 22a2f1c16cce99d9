// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.SetGestureConfiguration: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures;

public final class SetGestureConfiguration {
    public final Gesture gesture;
    public final int context;
    public final int action;
    public SetGestureConfiguration(Gesture gesture, int context, int action) { this.gesture = gesture; this.context = context; this.action = action; }
}
