// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.ACInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Gain;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.GainReduction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Support;

/** Receives the AudioCuration publications; every callback is optional. */
public interface AudioCurationSubscriber {
    default void onFeatureState(State state) { }
    default void onAdaptationState(State state) { }
    default void onWindNoiseState(State state) { }
    default void onHowlingDetectionState(State state) { }
    default void onNoiseIdState(State state) { }
    default void onFeatureSupport(Support support) { }
    default void onAdaptationSupport(Support support) { }
    default void onWindNoiseSupport(Support support) { }
    default void onHowlingDetectionSupport(Support support) { }
    default void onNoiseIdSupport(Support support) { }
    default void onAutoTransparencySupport(Support support) { }
    default void onGain(Gain gain) { }
    default void onLeakthroughGain(Gain gain) { }
    default void onWindNoiseReduction(GainReduction reduction) { }
    default void onHowlingReduction(GainReduction reduction) { }
    default void onMode(int mode) { }
    default void onModeCount(int count) { }
    default void onError(ACInfo info, Reason reason) { }
}
