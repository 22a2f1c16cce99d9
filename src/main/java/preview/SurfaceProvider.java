package preview;

import common.SizeRequest;

/** Answers requests for a preview surface. */
public interface SurfaceProvider {
    void onSurfaceRequested(SizeRequest request);
}
