// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.callback.BaseCbManager: only what the app uses.
package com.jieli.bluetooth.impl.callback;

public class BaseCbManager {
    /** Delivers one event to one registered listener. */
    public interface CallbackImpl {
        void onCallback(Object listener);
    }
}
