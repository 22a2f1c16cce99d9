package app.media;

/** Where media data comes from. */
public interface MediaSource {
}
