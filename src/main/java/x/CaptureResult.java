package x;

/** The result of a finished still capture. */
public class CaptureResult {
}
