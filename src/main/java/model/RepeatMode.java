package model;

/** The player's repeat mode: mode 100 in order, 200 repeat one, 300 shuffle, 400 reverse; loop wraps at the list ends. */
public final class RepeatMode {
    public final int mode;
    public final boolean loop;

    public RepeatMode(int mode, boolean loop) {
        this.mode = mode;
        this.loop = loop;
    }
}
