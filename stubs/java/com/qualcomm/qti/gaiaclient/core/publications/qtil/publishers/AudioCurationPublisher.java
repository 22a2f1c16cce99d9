// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.AudioCurationPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.ACInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Gain;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.GainReduction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.Support;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;

/** Hands each AudioCuration publication to one subscriber. */
public final class AudioCurationPublisher {
    private AudioCurationPublisher() { }
    public static void publishFeatureState(State state, AudioCurationSubscriber subscriber) { subscriber.onFeatureState(state); }
    public static void publishAdaptationState(State state, AudioCurationSubscriber subscriber) { subscriber.onAdaptationState(state); }
    public static void publishWindNoiseState(State state, AudioCurationSubscriber subscriber) { subscriber.onWindNoiseState(state); }
    public static void publishHowlingDetectionState(State state, AudioCurationSubscriber subscriber) { subscriber.onHowlingDetectionState(state); }
    public static void publishNoiseIdState(State state, AudioCurationSubscriber subscriber) { subscriber.onNoiseIdState(state); }
    public static void publishFeatureSupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onFeatureSupport(support); }
    public static void publishAdaptationSupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onAdaptationSupport(support); }
    public static void publishWindNoiseSupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onWindNoiseSupport(support); }
    public static void publishHowlingDetectionSupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onHowlingDetectionSupport(support); }
    public static void publishNoiseIdSupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onNoiseIdSupport(support); }
    public static void publishAutoTransparencySupport(Support support, AudioCurationSubscriber subscriber) { subscriber.onAutoTransparencySupport(support); }
    public static void publishGain(Gain gain, AudioCurationSubscriber subscriber) { subscriber.onGain(gain); }
    public static void publishLeakthroughGain(Gain gain, AudioCurationSubscriber subscriber) { subscriber.onLeakthroughGain(gain); }
    public static void publishWindNoiseReduction(GainReduction reduction, AudioCurationSubscriber subscriber) { subscriber.onWindNoiseReduction(reduction); }
    public static void publishHowlingReduction(GainReduction reduction, AudioCurationSubscriber subscriber) { subscriber.onHowlingReduction(reduction); }
    public static void publishMode(int mode, AudioCurationSubscriber subscriber) { subscriber.onMode(mode); }
    public static void publishModeCount(int count, AudioCurationSubscriber subscriber) { subscriber.onModeCount(count); }
    public static void publishError(ACInfo info, Reason reason, AudioCurationSubscriber subscriber) { subscriber.onError(info, reason); }
}
