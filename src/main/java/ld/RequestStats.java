package ld;

/** Counters of the analytics uploads. */
public class RequestStats {
    public long requestStartTime;
    public int lastDuration;
    public int successCount;
    public int failCount;
    public long lastSuccessTime;
}
