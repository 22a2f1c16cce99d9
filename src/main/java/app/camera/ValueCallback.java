package app.camera;

import androidx.lifecycle.Observer;

import app.dispatch4.TaskDispatcher;
import eventbus.LookupState;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observes the camera state LiveData for one stream-state owner: each state event goes to the
 * executor (TaskDispatcher kind 26) while this observer is still active.
 */
public final class ValueCallback implements Observer<Object> {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final LookupState findState;

    public ValueCallback(Executor executor, LookupState findState) {
        this.executor = executor;
        this.findState = findState;
    }

    @Override
    public void onChanged(Object event) {
        if (active.get()) {
            executor.execute(new TaskDispatcher(this, 26, event));
        }
    }
}
