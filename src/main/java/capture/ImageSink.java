package capture;

/** Receives the frames kept for capture. */
public interface ImageSink {
}
