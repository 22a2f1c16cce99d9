package usecase;

import java.util.Collections;
import java.util.List;

/** The use cases bound to one camera; lock guards them. */
public class CameraUseCaseAdapter {
    public final Object lock = new Object();
    public final CameraId cameraId;
    public List extraUseCases = Collections.emptyList();

    public CameraUseCaseAdapter(CameraId cameraId) {
        this.cameraId = cameraId;
    }
}
