package pool;

/** A pooled map key; release returns it to its pool once the map no longer needs it. */
public interface CacheKey {
    void release();
}
