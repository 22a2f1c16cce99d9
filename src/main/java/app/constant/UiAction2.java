package app.constant;

/** A tap gesture on an earbud, with the number the earbuds use for it in key-setting commands. */
public enum UiAction2 {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_HIT(3),
    LONG_PRESS(4);

    public final int code;

    UiAction2(int code) {
        this.code = code;
    }
}
