package app.device;

public enum RingPlayer {
    INSTANCE;
    public void release() {}
    public void startRing() {}
    public void stopRing() {}
}
