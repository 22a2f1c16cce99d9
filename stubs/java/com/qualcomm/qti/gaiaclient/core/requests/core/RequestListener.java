// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.requests.core;

public interface RequestListener<R, P, E> {
    void onProgress(P progress);
    void onComplete(R result);
    void onError(E error);
}
