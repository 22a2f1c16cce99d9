package player;

import source.PeriodId;

/** What the player plays: timeline, period and positions. */
public final class PlaybackState {
    public MediaTimeline timeline = new MediaTimeline();
    public PeriodId periodId;
    public long requestedContentPositionUs;
    public long positionUs;
}
