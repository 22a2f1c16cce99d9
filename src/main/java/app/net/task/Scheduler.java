package app.net.task;

/** The scheduler shared by the network pools. */
public final class Scheduler {
    public static final Scheduler shared = new Scheduler();
}
