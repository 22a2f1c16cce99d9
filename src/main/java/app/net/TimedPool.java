package app.net;

import app.net.task.Scheduler;

import java.util.concurrent.TimeUnit;

/** A pool of idle connections: at most maxIdle kept, each for keepAlive before it is evicted. */
public final class TimedPool {
    public final Scheduler scheduler;
    public final int maxIdle;
    public final long keepAliveNanos;

    public TimedPool(Scheduler scheduler, int maxIdle, long keepAlive, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.maxIdle = maxIdle;
        this.keepAliveNanos = timeUnit.toNanos(keepAlive);
    }
}
