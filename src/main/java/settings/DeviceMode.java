package settings;

/** The earphone work mode, with the code the earphone uses for it. */
public enum DeviceMode {
    MUSIC(0),
    GAME(1),
    ZONE(2);

    public final int code;

    DeviceMode(int code) {
        this.code = code;
    }
}
