package ad;

/** Small helpers of the photo picker. */
public final class e_2 {
    private e_2() {
    }

    /** A time stamp as the media store keeps it (milliseconds, as text). */
    public static String E(long millis) {
        return String.valueOf(millis);
    }
}
