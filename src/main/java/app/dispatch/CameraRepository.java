/*
 * Keeps an insertion-ordered map guarded by one lock object, and every method here touches entries
 * only inside synchronized(lock). getOrCreate adds a CameraInfo for an id on first use, while
 * contains and remove look up single keys. removeByWorkSpecId drops every key whose a field equals
 * a given string, and addCameras fills the map from a factory's id list. getCameras returns a copy
 * of the values, so callers can iterate it without holding the lock.
 */
package app.dispatch;

import androidx.appcompat.widget.v3_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x.o_2;
import x.q0_2;

public final class CameraRepository {

    public final Object lock;

    public final LinkedHashMap entries;

    /**
     * Any i other than 1 falls to the default branch; in both branches the map starts empty and
     * gets its own lock.
     */
    public CameraRepository(int i) {
        switch (i) {
            case 1:
                this.lock = new Object();
                this.entries = new LinkedHashMap();
                new HashSet();
                return;
            default:
                this.lock = new Object();
                this.entries = new LinkedHashMap();
                return;
        }
    }

    public boolean contains(i3.e_2 workGenerationalId) {
        boolean containsKey;
        synchronized (this.lock) {
            containsKey = this.entries.containsKey(workGenerationalId);
        }
        return containsKey;
    }

    public LinkedHashSet getCameras() {
        LinkedHashSet linkedHashSet;
        synchronized (this.lock) {
            linkedHashSet = new LinkedHashSet(this.entries.values());
        }
        return linkedHashSet;
    }

    public void addCameras(v3_2 cameraFactory) throws q0_2 {
        synchronized (this.lock) {
            try {
                cameraFactory.getClass();
                // The factory's e list is copied into a LinkedHashSet, so an id listed twice is
                // looked up once, in first-seen order.
                LinkedHashSet cameraIds = new LinkedHashSet((ArrayList) cameraFactory.e);
                Iterator it = cameraIds.iterator();
                while (it.hasNext()) {
                    String cameraId = (String) it.next();
                    z2.w_2.b("CameraRepository", "Added camera: " + cameraId);
                    // Keys here are the string ids and values are what getCameraCharacteristics
                    // returns; an id already present is overwritten.
                    this.entries.put(cameraId, cameraFactory.getCameraCharacteristics(cameraId));
                }
            } catch (o_2 e) {
                throw new q0_2(e);
            }
        }
    }

    public CameraInfo remove(i3.e_2 workGenerationalId) {
        CameraInfo cameraInfo;
        synchronized (this.lock) {
            cameraInfo = (CameraInfo) this.entries.remove(workGenerationalId);
        }
        return cameraInfo;
    }

    public List removeByWorkSpecId(String workSpecId) {
        LinkedHashMap removed;
        af.i.e(workSpecId, "workSpecId");
        synchronized (this.lock) {
            LinkedHashMap source = this.entries;
            // Matches are gathered first and removed in a second pass, because removing from the
            // map while iterating its entry set would throw ConcurrentModificationException. For
            // example, with keys whose a is "w1", "w1" and "w2" and workSpecId "w1", both "w1"
            // entries go and "w2" stays.
            LinkedHashMap matched = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
                if (af.i.a(((i3.e_2) entry.getKey()).a, workSpecId)) {
                    matched.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator it = matched.keySet().iterator();
            while (it.hasNext()) {
                this.entries.remove((i3.e_2) it.next());
            }
            removed = matched;
        }
        // The values are taken from the private copy of matches, so they are handed out after the
        // lock is released, in the map's insertion order.
        return oe.i.E(removed.values());
    }

    public CameraInfo getOrCreate(i3.e_2 workGenerationalId) {
        CameraInfo cameraInfo;
        synchronized (this.lock) {
            Object obj = this.entries.get(workGenerationalId);
            // A missing key gets a new CameraInfo stored under it, so later calls with an equal id
            // return that same instance.
            if (obj == null) {
                obj = new CameraInfo(workGenerationalId);
                this.entries.put(workGenerationalId, obj);
            }
            cameraInfo = (CameraInfo) obj;
        }
        return cameraInfo;
    }
}
