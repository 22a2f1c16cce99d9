package engine;

/** Told when a load job completes or is cancelled. */
public interface JobListener {
    void onJobComplete(Object job, Object key, Object resource);

    void onJobCancelled(Object job, Object key);
}
