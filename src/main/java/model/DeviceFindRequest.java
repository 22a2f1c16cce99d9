package model;

/** What a find-my-earbuds command asks of one earbud, and the state it reports back: 0 quiet, 1 ringing. */
public enum DeviceFindRequest {
    NORMAL(0),
    RINGING(1);

    public static final DeviceFindRequest[] VALUES = values();

    public final int value;
    public final int code;
    public final int alertStatus;

    DeviceFindRequest(int value) {
        this.value = value;
        this.code = value;
        this.alertStatus = value;
    }
}
