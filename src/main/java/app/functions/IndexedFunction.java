package app.functions;

import app.stream.StateCallback;
import app.stream.StreamState;
import futures.AsyncTransform;

/** A function step of kind applied through target: kind 4 marks the preview stream as streaming. */
public class IndexedFunction implements AsyncTransform {
    public final int kind;
    public final Object target;

    public IndexedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 4) ((StateCallback) target).findState.updateStreamState(StreamState.STREAMING);
        return null;
    }
}
