// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.QTILFeaturesPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.QTILFeaturesSubscriber;

/** Hands each QTILFeatures publication to one subscriber. */
public final class QTILFeaturesPublisher {
    private QTILFeaturesPublisher() { }
    public static void publishFeatureVersion(QTILFeature feature, int version, QTILFeaturesSubscriber subscriber) { subscriber.onFeatureVersion(feature, version); }
    public static void publishError(QTILFeature feature, Reason reason, QTILFeaturesSubscriber subscriber) { subscriber.onError(feature, reason); }
}
