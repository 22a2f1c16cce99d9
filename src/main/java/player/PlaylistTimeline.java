package player;

/** A timeline made of one child timeline per media source. */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline[] timelines) {
        this.timelines = timelines;
        for (MediaTimeline child : timelines) periods.putAll(child.periods);
    }
}
