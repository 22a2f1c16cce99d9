package listener;

import core.ListenerEvent;

/** Hands an event to the registered listeners. */
public interface ListenerCallback {
    void notifyListeners(ListenerEvent event);
}
