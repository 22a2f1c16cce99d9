// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import java.util.List;
import java.util.Map;

/** Receives the Statistics publications; every callback is optional. */
public interface StatisticsSubscriber {
    default void onCategories(List categories) { }
    default void onValues(Map values) { }
    default void onError(StatisticsInfo info, Reason reason) { }
}
