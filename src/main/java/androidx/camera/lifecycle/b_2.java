/*
 * Keeps lifecycle cameras keyed by owner and camera id, groups each owner's keys under one
 * lifecycle observer, and keeps a stack of owners whose cameras have a non-empty p(). d registers
 * a camera and adds an observer for an owner it has not seen; a binds use cases and calls e once
 * the owner is at least STARTED. e makes an owner the head and applies g to the old head, while f
 * applies g to an owner, removes it and applies h to the new head. All maps and the stack are read
 * and changed under the lock a.
 */
package androidx.camera.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.camera.CameraState;
import usecase.CameraId;
import usecase.CameraStateException;
import usecase.CameraUseCaseAdapter;
import app.util2.AppUtils;

public final class b_2 {
    /**
     * Each method takes this lock before any camera or adapter lock; monitors are reentrant, so
     * the nested calls between these methods do not block.
     */
    public final Object a = new Object();

    /**
     * Every key in a set of c needs an entry here, or the requireNonNull checks throw.
     */
    public final HashMap b = new HashMap();

    /**
     * d adds an observer only when b finds none for the owner, so each owner has at most one.
     */
    public final HashMap c = new HashMap();

    /**
     * push and peek both act on the head, the owner treated as current.
     */
    public final ArrayDeque d = new ArrayDeque();

    /**
     * Set by a; mode 2 lifts the one-owner rule in a and the owner switch in e.
     */
    public CameraState e;

    /**
     * Binds use cases to a camera already registered through d: the list must be non-empty and,
     * unless mode is 2, no other camera of the same owner may have a non-empty p(). The adapter's
     * extra use cases are reset before o adds the list, and a CameraStateException is rethrown as
     * IllegalArgumentException with its message.
     */
    public final void a(LifecycleCamera toBeAddedCamera, List useCasesToAdd, CameraState state) {
        List extraUseCases = Collections.EMPTY_LIST;
        synchronized (this.a) {
            boolean isEmpty = useCasesToAdd.isEmpty();
            AppUtils.checkArgument(!isEmpty);
            this.e = state;
            LifecycleOwner lifecycleOwner;
            synchronized (toBeAddedCamera.a) {
                lifecycleOwner = toBeAddedCamera.b;
            }
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver owner =
                    b(lifecycleOwner);
            // For an owner never registered, owner is null, this lookup returns null and the loop
            // below throws NullPointerException.
            Set registeredCameraKeys = (Set) this.c.get(owner);
            CameraState cameraState = this.e;
            if (cameraState == null || cameraState.mode != 2) {
                Iterator camKeysIter = registeredCameraKeys.iterator();
                while (camKeysIter.hasNext()) {
                    a_2 key = (a_2) camKeysIter.next();
                    LifecycleCamera lifecycleCamera = (LifecycleCamera) this.b.get(key);
                    Objects.requireNonNull(lifecycleCamera);

                    // The camera being bound is skipped, so adding more use cases to the same
                    // camera is allowed.
                    if (!lifecycleCamera.equals(toBeAddedCamera)
                            && !lifecycleCamera.p().isEmpty()) {
                        throw new IllegalArgumentException("Multiple LifecycleCameras "
                                + "with use cases are registered to the" + " same LifecycleOwner.");
                    }
                }
            }
            try {
                // acquires and releases the adapter lock
                synchronized (toBeAddedCamera.c.lock) {
                }
                CameraUseCaseAdapter cameraInternal = toBeAddedCamera.c;
                synchronized (cameraInternal.lock) {
                    cameraInternal.extraUseCases = extraUseCases;
                }
                toBeAddedCamera.o(useCasesToAdd);
                // By enum order STARTED and RESUMED count as active; a bind while the owner is
                // CREATED or earlier activates nothing here.
                boolean isActive = lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
                if (isActive) {
                    e(lifecycleOwner);
                }
            } catch (CameraStateException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

    public final LifecycleCameraRepository$LifecycleCameraRepositoryObserver b(LifecycleOwner lifecycleOwner) {
        synchronized (a) {
            Set<LifecycleCameraRepository$LifecycleCameraRepositoryObserver> _keySet =
                    c.keySet();
            for (LifecycleCameraRepository$LifecycleCameraRepositoryObserver observer : _keySet) {
                if (lifecycleOwner.equals(observer.b)) {
                    return observer;
                }
            }
            return null;
        }
    }

    /**
     * An unknown owner, or one whose cameras all have an empty p(), gives false.
     */
    public final boolean c(LifecycleOwner lifecycleOwner) {
        synchronized (a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver owner =
                    b(lifecycleOwner);
            if (owner != null) {
                Set<a_2> camKeys = (Set<a_2>) c.get(owner);
                for (a_2 key : camKeys) {
                    LifecycleCamera lifecycleCamera = (LifecycleCamera) b.get(key);
                    Objects.requireNonNull(lifecycleCamera);
                    if (!lifecycleCamera.p().isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A known owner reuses its key set; a new one gets a fresh set and an observer that is stored
     * and then added to its lifecycle. Registering the same owner and id again keeps one key, and
     * the newer camera replaces the older one in b.
     */
    public final void d(LifecycleCamera lifecycleCamera) {
        synchronized (a) {
            LifecycleOwner lifecycleOwner;
            synchronized (lifecycleCamera.a) {
                lifecycleOwner = lifecycleCamera.b;
            }
            CameraId cameraId =
                    lifecycleCamera.c.cameraId;
            a_2 key = new a_2(lifecycleOwner, cameraId);

            LifecycleCameraRepository$LifecycleCameraRepositoryObserver existingOwner =
                    b(lifecycleOwner);
            Set<a_2> keys;
            boolean firstTarget = false;
            if (existingOwner != null) {
                firstTarget = true;
                keys = (Set<a_2>) c.get(existingOwner);
            } else {
                keys = new HashSet();
            }
            keys.add(key);

            b.put(key, lifecycleCamera);

            if (!firstTarget) {
                LifecycleCameraRepository$LifecycleCameraRepositoryObserver owner =
                        new LifecycleCameraRepository$LifecycleCameraRepositoryObserver(
                        lifecycleOwner, this);
                c.put(owner, keys);
                lifecycleOwner.getLifecycle().addObserver(owner);
            }
        }
    }

    /**
     * Owners with no use cases are ignored, and an empty stack just takes the owner. Otherwise,
     * unless mode is 2, a different head gets g and the owner moves to the head, removed first so
     * it is listed once; h runs for the owner in every case that passes the first check. Example:
     * stack [A], e(B) calls g(A), leaves [B, A], then h(B).
     */
    public final void e(LifecycleOwner newOwner) {
        synchronized (a) {
            if (!c(newOwner)) {
                return;
            }
            if (d.isEmpty()) {
                d.push(newOwner);
            } else {
                CameraState cameraState = this.e;
                if (cameraState == null || cameraState.mode != 2) {
                    LifecycleOwner currentOwner = (LifecycleOwner) d.peek();
                    if (!newOwner.equals(currentOwner)) {
                        g(currentOwner);
                        d.remove(newOwner);
                        d.push(newOwner);
                    }
                }
            }
            h(newOwner);
        }
    }

    /**
     * Removes the owner wherever it sits. Example: [B, A] and f(B) calls g(B), leaves [A], then
     * calls h(A).
     */
    public final void f(LifecycleOwner owner) {
        synchronized (a) {
            d.remove(owner);
            g(owner);
            if (!d.isEmpty()) {
                h((LifecycleOwner) d.peek());
            }
        }
    }

    /**
     * q goes to every camera of the owner, whether or not its p() is empty; an unknown owner is a
     * no-op.
     */
    public final void g(LifecycleOwner owner) {
        synchronized (a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver targetObserver =
                    b(owner);
            if (targetObserver == null) {
                return;
            }
            Set<a_2> camKeys = (Set<a_2>) c.get(targetObserver);
            Iterator<a_2> iterator = camKeys.iterator();
            while (iterator.hasNext()) {
                LifecycleCamera lifecycleCamera = (LifecycleCamera) b.get(iterator.next());
                Objects.requireNonNull(lifecycleCamera);
                lifecycleCamera.q();
            }
        }
    }

    /**
     * Only cameras with a non-empty p() get r. There is no null check here, so the owner must be
     * registered, or iterating the null key set throws NullPointerException.
     */
    public final void h(LifecycleOwner owner) {
        synchronized (a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver targetObserver =
                    b(owner);
            Set<a_2> camKeys = (Set<a_2>) c.get(targetObserver);
            Iterator<a_2> iterator = camKeys.iterator();
            while (iterator.hasNext()) {
                LifecycleCamera lifecycleCamera = (LifecycleCamera) b.get(iterator.next());
                Objects.requireNonNull(lifecycleCamera);

                if (!lifecycleCamera.p().isEmpty()) {
                    lifecycleCamera.r();
                }
            }
        }
    }
}
