package player;

/** A period of a timeline: where it starts in its window. */
public final class PeriodInfo {
    public long positionInWindowUs;
}
