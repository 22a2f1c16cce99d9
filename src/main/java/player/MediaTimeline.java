package player;

import java.util.HashMap;
import java.util.Map;

/** The periods of the media being played. */
public class MediaTimeline {
    public final Map<Object, PeriodInfo> periods = new HashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    /** Copies the period with the given uid into period and returns it. */
    public PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        PeriodInfo found = periods.get(uid);
        if (found != null) period.positionInWindowUs = found.positionInWindowUs;
        return period;
    }
}
