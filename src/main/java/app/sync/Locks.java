/*
 * Holds a process-wide volatile int counter and one shared monitor object.
 */
package app.sync;

public final class Locks {


    public static volatile int generation = 0;
    public static final Object LOCK = new Object();
}
