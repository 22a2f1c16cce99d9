package playback;

/** What the player plays; its timeline is the list of media periods. */
public class PlaybackSource {
    public Object timeline;

    public Object currentTimeline() {
        return timeline;
    }
}
