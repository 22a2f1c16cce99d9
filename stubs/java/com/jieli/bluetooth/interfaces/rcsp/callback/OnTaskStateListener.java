// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

public interface OnTaskStateListener {
    void onStart();

    void onProgress(int progress);

    void onStop();

    void onCancel(int reason);

    void onError(int code, String message);
}
