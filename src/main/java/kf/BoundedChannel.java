package kf;

import java.util.ArrayDeque;

/**
 * A channel of elements between a producer and a consumer holding at most capacity elements
 * (Integer.MAX_VALUE: unbounded, 0: a hand-over with no buffer). offer refuses when full.
 */
public class BoundedChannel {
    public final int capacity;
    protected final ArrayDeque<Object> buffer = new ArrayDeque<>();

    public BoundedChannel(int capacity) {
        this.capacity = capacity;
    }

    public synchronized boolean offer(Object element) {
        if (buffer.size() >= capacity) {
            return false;
        }
        buffer.add(element);
        notifyAll();
        return true;
    }

    public synchronized Object poll() {
        return buffer.poll();
    }
}
