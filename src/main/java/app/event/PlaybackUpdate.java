package app.event;

/** A playback change event with its value. */
public class PlaybackUpdate {
    public int value;
}
