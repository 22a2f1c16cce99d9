// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ResultSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ResultType;

/** Receives the Result publications; every callback is optional. */
public interface ResultSubscriber {
    default void onSuccess(ResultType type) { }
    default void onFail(ResultType type, Reason reason) { }
}
