package app.checks;

/** Null checks that name what was null. */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
        return value;
    }
}
