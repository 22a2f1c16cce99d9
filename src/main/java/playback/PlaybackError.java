package playback;

/** A playback failure of the engine: type 0 = source (IOException), 1 = renderer, 2 = unexpected (RuntimeException). */
public final class PlaybackError extends Exception {
    public final int type;
    public final Throwable throwable;

    public PlaybackError(int type, Throwable throwable) {
        super(throwable);
        this.type = type;
        this.throwable = throwable;
    }
}
