/*
 * The constructor only stores its seven arguments in final fields, so a job's executors, listeners
 * and pool are fixed when it is built and never change afterwards.
 */
package engine;

import app.dispatch2.ObjectPool;
import concurrent.TaskExecutor;

/** A load job: the executors it may run on, who hears about it, and the pool it returns to. */
public final class EngineTask {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    /**
     * Both listeners are JobListeners, so each can receive onJobComplete and onJobCancelled; this
     * class calls neither.
     */
    public final JobListener engineListener;
    public final JobListener resourceListener;
    public final ObjectPool pool;

    public EngineTask(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor sourceUnlimitedExecutor, TaskExecutor animationExecutor, JobListener engineListener, JobListener resourceListener, ObjectPool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineListener = engineListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
