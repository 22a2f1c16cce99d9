package a0;

/** Checks for unboxed enum values, where 0 stands for null. */
public final class c_2 {
    private c_2() {
    }

    public static void m(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
