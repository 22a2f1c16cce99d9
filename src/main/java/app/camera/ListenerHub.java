/*
 * Keeps result and state listeners in two separate lists, in the order they were added. Nothing
 * checks for duplicates, so a listener added twice is held twice.
 */
package app.camera;

import app.camerastate.StateListener;
import java.util.ArrayList;
import java.util.List;

/** The listeners of a camera's results and state. */
public class ListenerHub {
    public final List<ResultListener> resultListeners = new ArrayList<>();
    public final List<StateListener> stateListeners = new ArrayList<>();

    public void addResultListener(ResultListener listener) { resultListeners.add(listener); }

    public void addStateListener(StateListener listener) { stateListeners.add(listener); }
}
