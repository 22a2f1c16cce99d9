/*
 * Playback controller that runs its work on one single-thread executor and owns an RtasrModelImpl
 * worker. Its status queries return fixed values. stop shuts both executors, then stops and
 * releases the worker; since executor is final, start does nothing after stop.
 */
package app.speech2;

import app.text.AppCallbacks;
import app.viewmodel.AudioSaveCallback;
import events.EventMessage;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorChatModel implements PlaybackController {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final StringBuilder buffer = new StringBuilder();
    public final ArrayList items = new ArrayList();
    public final RtasrModelImpl worker = new RtasrModelImpl(1);
    public ScheduledExecutorService scheduler;

    public final boolean isActive() {return false;}

    public final boolean isReady() {return false;}

    public final long getPosition() {return 0;}

    public final void setCallback(AudioSaveCallback callback) {
        // The lookup runs on the executor thread, queued behind any earlier task.
        executor.execute(new CachedRecordingLookup(this, callback, 1));
    }


    public final void setListener(AppCallbacks listener) {
    }

    public final void start() {
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new EventMessage(5));
        }
    }

    public final void stop() {
        // scheduler is nulled after shutdown, but executor cannot be, so start checks isShutdown
        // instead.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            scheduler = null;
        }

        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        worker.stop();
        worker.release();
    }

    public final void release() {}
}
