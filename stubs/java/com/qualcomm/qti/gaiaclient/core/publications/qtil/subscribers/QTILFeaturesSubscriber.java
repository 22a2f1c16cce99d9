// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.QTILFeaturesSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature;

/** Receives the QTILFeatures publications; every callback is optional. */
public interface QTILFeaturesSubscriber {
    default void onFeatureVersion(QTILFeature feature, int version) { }
    default void onError(QTILFeature feature, Reason reason) { }
}
