package p6;

import java.util.List;

/**
 * Timed text as the caption reader's result holder serves it (R8 name): e the index of the first
 * event after a time, f the time of an event, g the cues shown at a time, l the event count.
 */
public interface e_2 {
    int e(long timeUs);

    long f(int index);

    List g(long timeUs);

    int l();
}
