// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.StatisticsPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import java.util.List;
import java.util.Map;

/** Hands each Statistics publication to one subscriber. */
public final class StatisticsPublisher {
    private StatisticsPublisher() { }
    public static void publishCategories(List categories, StatisticsSubscriber subscriber) { subscriber.onCategories(categories); }
    public static void publishValues(Map values, StatisticsSubscriber subscriber) { subscriber.onValues(values); }
    public static void publishError(StatisticsInfo info, Reason reason, StatisticsSubscriber subscriber) { subscriber.onError(info, reason); }
}
