package app.dispatch4;

/** Unboxed enum helper: the ordinal of a camera state stored as ordinal + 1. */
public final class StateUtil {
    private StateUtil() {
    }

    public static int ordinal(int state) {
        return state - 1;
    }
}
