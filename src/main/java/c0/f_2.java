package c0;

/** Future helpers. */
public class f_2 {
    /** The same pending result, for callers that must not cancel the source. */
    public static m8.a_2 d(m8.a_2 future) {
        return future;
    }
}
