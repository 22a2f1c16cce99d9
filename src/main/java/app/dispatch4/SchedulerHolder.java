package app.dispatch4;

import java.util.HashSet;

/** The capture-result waiters of a camera. */
public class SchedulerHolder {
    public final HashSet schedulers = new HashSet();
}
