// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCamera (CameraX is not on this build's class
// path): a camera bound to a lifecycle owner (b), guarded by lock a, with its use cases in c.
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import usecase.CameraStateException;
import usecase.CameraUseCaseAdapter;

public class LifecycleCamera {
    public final Object a = new Object();
    public final LifecycleOwner b;
    public final CameraUseCaseAdapter c;
    private final List<Object> useCases = new ArrayList<>();
    private boolean active;

    public LifecycleCamera(LifecycleOwner owner, CameraUseCaseAdapter adapter) {
        this.b = owner;
        this.c = adapter;
    }

    /** Binds the use cases. */
    public void o(List useCasesToAdd) throws CameraStateException {
        synchronized (a) {
            useCases.addAll(useCasesToAdd);
        }
    }

    /** The bound use cases. */
    public List p() {
        synchronized (a) {
            return Collections.unmodifiableList(new ArrayList<>(useCases));
        }
    }

    /** Stops the camera (the owner is no longer the active one). */
    public void q() {
        synchronized (a) {
            active = false;
        }
    }

    /** Starts the camera. */
    public void r() {
        synchronized (a) {
            active = true;
        }
    }
}
