package kf;

/**
 * A bounded channel that never refuses: when full, overflow 2 drops the oldest element and any
 * other value drops the new one.
 */
public final class OverflowChannel extends BoundedChannel {
    public final int overflow;

    public OverflowChannel(int capacity, int overflow) {
        super(capacity);
        this.overflow = overflow;
    }

    @Override
    public synchronized boolean offer(Object element) {
        if (buffer.size() >= capacity) {
            if (overflow != 2) {
                return true;
            }
            buffer.poll();
        }
        buffer.add(element);
        notifyAll();
        return true;
    }
}
