package app.ekv;

/**
 * Stand-in for the analytics SDK's event (ekv) settings: initialized is set once the SDK is set
 * up, and its switches come from the SDK's cloud config; neither is part of this build, so every
 * switch reads off.
 */
public final class EkvSettings {
    public static final Object lock = new Object();
    public static boolean initialized;

    private EkvSettings() {
    }

    public static boolean isSwitchOn(String key) {
        return false;
    }
}
