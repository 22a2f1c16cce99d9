package k5;

import java.util.UUID;

/** Ids of the media crypto schemes. */
public final class e_2 {
    /** The empty scheme id. */
    public static final UUID a = new UUID(0L, 0L);

    private e_2() {
    }
}
