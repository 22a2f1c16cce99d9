package camera2;

import camerastate.CaptureState;
import core.FrameResult;

/** A frame result from the camera2 pipeline, with its 3A states. */
public final class Camera2FrameResult implements FrameResult {
    public final CaptureState captureState;

    public Camera2FrameResult(CaptureState captureState) {
        this.captureState = captureState;
    }
}
