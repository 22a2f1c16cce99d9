package player;

/** A media source of the playlist and its current timeline. */
public final class SourceHolder {
    public MediaTimeline timeline = new MediaTimeline();
}
