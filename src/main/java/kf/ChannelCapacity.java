package kf;

/** Channel capacities. */
public final class ChannelCapacity {
    /** The capacity of a channel created with the default capacity. */
    public static final int DEFAULT = 64;

    private ChannelCapacity() {
    }
}
