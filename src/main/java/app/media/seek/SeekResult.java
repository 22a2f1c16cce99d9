package app.media.seek;

/** The outcome of a seek step: type (-1 position overestimated, 0 found, ...), timestamp, position. */
public class SeekResult {
    public static final SeekResult NO_RESULT = new SeekResult(-3, -9223372036854775807L, -1L);
    public final int type;
    public final long timestamp;
    public final long position;

    public SeekResult(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
