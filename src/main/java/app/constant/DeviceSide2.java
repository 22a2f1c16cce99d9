package app.constant;

/** An earbud, with the number the earbuds use for it in key-setting and find commands. */
public enum DeviceSide2 {
    LEFT(1),
    RIGHT(2);

    public final int code;

    DeviceSide2(int code) {
        this.code = code;
    }
}
