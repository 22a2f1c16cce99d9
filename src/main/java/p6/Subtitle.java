package p6;

import java.util.List;

/** Timed text: event times and the cues shown at a time. */
public interface Subtitle {
    int indexOfTime(long timeUs);

    int eventTimeCount();

    long getTimeAt(int index);

    List findCueAt(long timeUs);
}
