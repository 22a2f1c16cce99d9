/*
 * Bounded, synchronized stack of released objects: release pushes, and acquire pops the most
 * recently released one, or null when empty.
 */
package app.dispatch2;

import java.util.ArrayDeque;

/** Keeps released objects for reuse, up to maxSize. */
public class ObjectPool {
    private final ArrayDeque<Object> free = new ArrayDeque<>();
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object acquire() {
        return free.poll();
    }

    public synchronized boolean release(Object instance) {
        // A full pool refuses the instance and returns false; maxSize 0 keeps nothing.
        if (free.size() >= maxSize) {
            return false;
        }
        free.push(instance);
        return true;
    }
}
