/*
 * Immutable pair of a lifecycle owner and a camera id, used as a map key; the constructor rejects
 * null for either part, so equals, hashCode and toString can use both fields without null checks.
 */
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import usecase.CameraId;

/**
 * Composite key made of a lifecycle owner and a camera id.
 */
public final class a_2 {
    public final LifecycleOwner a;

    public final CameraId b;

    public a_2(LifecycleOwner lifecycleOwner, CameraId cameraId) {
        if (lifecycleOwner == null) {
            throw new NullPointerException("Null lifecycleOwner");
        }
        a = lifecycleOwner;
        if (cameraId == null) {
            throw new NullPointerException("Null cameraId");
        }
        this.b = cameraId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof a_2) {
            a_2 other = (a_2) o;
            if (a.equals(other.a) && b.equals(other.b)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both fields' hashes, so keys that are equal under equals (same owner and same
        // id) always hash alike.
        return (a.hashCode() ^ 0xf4243) * 1000003 ^ b.hashCode();
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + a + ", cameraId=" + b + "}";
    }
}
