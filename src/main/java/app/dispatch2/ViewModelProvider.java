package app.dispatch2;

import java.util.ArrayList;

import app.camera.SessionHolder;
import app.stream.StreamState;
import eventbus.LookupState;
import futures.ConnectionCallback;

/**
 * The end of a preview stream's start chain (R8 name; not the lifecycle ViewModelProvider, which
 * the screens use from androidx): on success the stream is STREAMING, on failure the capture
 * callbacks added for the start are dropped. Either way the finished chain is forgotten.
 */
public final class ViewModelProvider implements ConnectionCallback {
    public final LookupState state;
    public final ArrayList callbacks;
    public final SessionHolder session;

    public ViewModelProvider(LookupState state, ArrayList callbacks, SessionHolder session) {
        this.state = state;
        this.callbacks = callbacks;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        state.payload = null;
        state.updateStreamState(StreamState.STREAMING);
    }

    @Override
    public void onFailure(Throwable t) {
        state.payload = null;
        callbacks.clear();
    }
}
