package app.dispatch4;

/** Unboxed enum helper: the ordinal of a value stored as ordinal + 1. */
public final class o_2 {
    private o_2() {
    }

    public static int i(int value) {
        return value - 1;
    }
}
