/*
 * Static helpers: a null-safe equality test, three null checks that throw NullPointerException
 * with differing messages, and string joining.
 */
package af;

/** Kotlin's null and equality checks under their minified names. */
public final class i {
    /**
     * Two nulls count as equal, and a(null, "x") is false without calling equals.
     */
    public static boolean a(Object x, Object y) { return x == null ? y == null : x.equals(y); }

    public static void b(Object o) { if (o == null) throw new NullPointerException(); }

    public static void d(Object o, String expression) { if (o == null) throw new NullPointerException(expression + " must not be null"); }

    public static void e(Object o, String name) { if (o == null) throw new NullPointerException("Parameter specified as non-null is null: " + name); }

    public static String j(Object o, String prefix) { return prefix + o; }
}
