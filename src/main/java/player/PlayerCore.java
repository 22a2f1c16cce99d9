/*
 * Holds the application-thread copy of the player's state and its analytics collector.
 * updatePlaybackInfo replaces the current PlaybackState and, only when there is a position
 * discontinuity, sends event 11 with the discontinuity reason to the collector.
 */
package player;

import analytics.EventCollector;

import java.util.ArrayList;
import java.util.List;

/** The player state on the application thread. */
public final class PlayerCore {
    public final EventCollector eventCollector = new EventCollector();
    public final List<SourceHolder> mediaSourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public PlaybackState playbackInfo = new PlaybackState();
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int playWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    public void updatePlaybackInfo(PlaybackState info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
                                   boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int ignored) {
        this.playbackInfo = info;
        // The other arguments are accepted but not read here; only the discontinuity flag and
        // reason affect events.
        if (positionDiscontinuity) {
            eventCollector.sendEvent(eventCollector.createEventTime(), 11, discontinuityReason);
        }
    }
}
