package app.device;

/**
 * Rings the earbuds of a Jieli product: the ring sound plays at full media volume through the
 * connected earphone, on the shared MediaPlayManager that ScanViewModel prepares.
 */
public enum RingPlayer {
    INSTANCE;

    public void startRing() {
        MediaPlayHolder.instance.play();
    }

    public void stopRing() {
        MediaPlayHolder.instance.pause();
    }

    public void release() {
        MediaPlayHolder.instance.release();
    }
}
