package source;

/** Receives media load events for a period. */
public interface SourceEventListener {
    void deliver(int windowIndex, PeriodId periodId, LoadData data);
}
