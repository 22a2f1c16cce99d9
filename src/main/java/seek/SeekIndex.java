package seek;

/** Where a stream can be sought to, and how long it is (C.TIME_UNSET when unknown). */
public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();
}
