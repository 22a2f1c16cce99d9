// Stand-in for the iFlytek AIKit SDK (not served): told of the SDK's authorisation and network state.
package com.iflytek.aikit.core;

public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
