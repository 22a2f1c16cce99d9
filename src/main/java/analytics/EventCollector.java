package analytics;

import android.os.SystemClock;
import android.util.SparseArray;
import app.analytics.EventContext;
import app.event.PlaybackUpdate;
import app.player.EventAction;
import collect.ImmutableSeq;
import core.RecordTaskState;
import playback.PlaybackSource;
import source.PeriodId;

/**
 * Collects the player's analytics events: records holds the latest event time by event flag;
 * queueTracker follows the media periods of the playback source.
 */
public class EventCollector {
    public final SparseArray records = new SparseArray();
    public androidx.appcompat.widget.u_2 queueTracker;
    public PlaybackSource playbackSource;
    public PlaybackUpdate lastUpdate;

    public void onUpdate(PlaybackUpdate update) {
        lastUpdate = update;
    }

    public EventContext createContext() {
        return new EventContext();
    }

    public EventTime createEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    public EventTime currentEventTime() {
        return createEventTime();
    }

    public void dispatch(EventContext context, int flag, EventAction action) {
        records.put(flag, context);
    }

    public void sendEvent(Object eventTime, int flag, Object event) {
        records.put(flag, eventTime);
    }

    /**
     * The queue's period the player is in: the first queued one, or the playing one while the
     * queue is empty (the source reports no finer position).
     */
    public static PeriodId findCurrentPeriod(PlaybackSource source, ImmutableSeq queue, PeriodId playing, RecordTaskState period) {
        return queue.isEmpty() ? playing : (PeriodId) queue.get(0);
    }

    /** Keeps the source's timeline as the one the tracked periods belong to (tracker.d). */
    public static void updateTimelines(androidx.appcompat.widget.u_2 tracker, Object timeline) {
        tracker.d = timeline;
    }
}
