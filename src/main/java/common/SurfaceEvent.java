package common;

import render.SurfaceEntry;

/** Tells a consumer which output surface an event is about. */
public final class SurfaceEvent {
    public final SurfaceEntry entry;

    public SurfaceEvent(SurfaceEntry entry) {
        this.entry = entry;
    }
}
