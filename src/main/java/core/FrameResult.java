package core;

/** What the camera reports for a captured frame. */
public interface FrameResult {
}
