package app.stream;

import eventbus.LookupState;
import futures.AsyncTransform;

/** The preview-stream step that waits for the camera's first frame; it hands the input on. */
public class StateCallback implements AsyncTransform {
    public final LookupState findState;

    public StateCallback(LookupState findState) {
        this.findState = findState;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
