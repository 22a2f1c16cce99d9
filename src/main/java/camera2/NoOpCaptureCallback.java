package camera2;

/** A capture callback that ignores every event. */
public class NoOpCaptureCallback {
}
