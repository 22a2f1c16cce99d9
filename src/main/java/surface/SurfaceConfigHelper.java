/*
 * A Runnable that SurfaceEntry.notifyReady submits; with kind 1 it records the entry's surface in
 * the acquirer's surfaceMap, keyed by the entry, while other kinds do nothing.
 */
package surface;

import render.SurfaceEntry;
import render.SurfaceTryAcquirer;

/** Kind 1: tells the acquirer that an output surface is ready. */
public final class SurfaceConfigHelper implements Runnable {
    public final SurfaceTryAcquirer owner;
    public final int kind;
    public final SurfaceEntry entry;

    public SurfaceConfigHelper(SurfaceTryAcquirer owner, int kind, SurfaceEntry entry) {
        this.owner = owner;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (kind == 1) owner.surfaceMap.put(entry, entry.surface);
    }
}
