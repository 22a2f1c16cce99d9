/*
 * Has two roles, chosen by the constructor. With a service holder, live data and lock, it caches
 * the current StreamState and posts a new state to the live data only when the state differs. With
 * no arguments, its fields become a list, two maps and a reusable StringBuilder, and checkAdd uses
 * them to track which class declared each pair of method name and event type.
 */
package eventbus;

import androidx.lifecycle.MutableLiveData;

import camera.ServiceHolder;

import app.core.AppContext;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import streams.Lock;
import app.stream.StreamState;

public final class LookupState {
    public Object payload;
    public final Object holder;
    public final Object liveData;
    public Serializable streamState;
    public final Object lock;
    public boolean initialized;

    public LookupState(ServiceHolder serviceHolder, MutableLiveData liveDataHolder, Lock lock) {
        this.initialized = false;
        this.holder = serviceHolder;
        this.liveData = liveDataHolder;
        this.lock = lock;
        synchronized (this) {
            // The starting state is the live data's current value, so the first update equal to it
            // is not posted.
            this.streamState = (StreamState) liveDataHolder.getValue();
        }
    }

    /**
     * Records the declaring class for a method name and event type; returns false and keeps the
     * earlier entry when that entry is not a superclass of the new declaring class.
     */
    public boolean checkAdd(Method method, Class cls) {
        StringBuilder sb = (StringBuilder) this.lock;
        // The builder is shared and reset on each call, so calls on one instance must not overlap.
        sb.setLength(0);
        sb.append(method.getName());
        sb.append('>');
        sb.append(cls.getName());
        String string = sb.toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap map = (HashMap) this.streamState;
        Class previousClass = (Class) map.put(string, declaringClass);
        // Example: a subclass's method is recorded first, then the superclass's method arrives.
        // Sub.isAssignableFrom(Super) is false, so Sub is put back and false is returned.
        if (previousClass != null && !previousClass.isAssignableFrom(declaringClass)) {
            map.put(string, previousClass);
            return false;
        }
        return true;
    }

    public void updateStreamState(StreamState streamState) {
        synchronized (this) {
            // An equal state returns early, so the live data is not posted the same value twice.
            // The post itself happens outside the lock.
            if (((StreamState) this.streamState).equals(streamState)) {
                return;
            }
            this.streamState = streamState;
        }
        AppContext.debug("StreamStateObserver", "Update Preview stream state to " + streamState);
        ((MutableLiveData) this.liveData).postValue(streamState);
    }

    public LookupState() {
        this.holder = new ArrayList<>();
        this.liveData = new HashMap<>();
        this.streamState = new HashMap<>();
        this.lock = new StringBuilder(128);
    }
}
