package app.request;

import java.io.Closeable;

/** A request in flight whose stream is closed when the caller is done with it. */
public interface RequestState extends Closeable {
    /** What the camera reported for the frame of this request. */
    core.FrameResult getFrameResult();
}
