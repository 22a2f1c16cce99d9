package source;

/** A media source event of one period of a window. */
public class PeriodEvent {
    public int windowIndex;
    public PeriodId periodId;
}
