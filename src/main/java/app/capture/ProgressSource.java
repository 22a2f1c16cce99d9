package app.capture;

/** Something that reports progress. */
public class ProgressSource {
}
