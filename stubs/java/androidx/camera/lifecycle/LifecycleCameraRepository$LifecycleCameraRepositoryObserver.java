// Stand-in for CameraX's LifecycleCameraRepository.LifecycleCameraRepositoryObserver (CameraX is not on
// this build's class path; the app names it as a top-level class): follows one owner's lifecycle for the
// repository b_2.
package androidx.camera.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleCameraRepository$LifecycleCameraRepositoryObserver implements LifecycleObserver {
    public final LifecycleOwner b;
    public final b_2 repository;

    public LifecycleCameraRepository$LifecycleCameraRepositoryObserver(LifecycleOwner owner, b_2 repository) {
        this.b = owner;
        this.repository = repository;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        repository.e(b);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        repository.f(b);
    }
}
