package app.config;

/** Holds the lock that guards a shared state. */
public final class LockHolder {
    public final Object lock;

    public LockHolder(Object lock) {
        this.lock = lock;
    }
}
