// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.MusicProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import java.util.List;

/** Receives the MusicProcessing publications; every callback is optional. */
public interface MusicProcessingSubscriber {
    default void onAvailableSets(List sets) { }
    default void onSelectedSet(int set) { }
    default void onUserSetBands(List bands) { }
    default void onError(MusicProcessingInfo info, Reason reason) { }
}
