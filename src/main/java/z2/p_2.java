package z2;

/** Log tags of the work scheduler. */
public class p_2 {
    /** The tag with the scheduler's prefix, e.g. "WM-Schedulers". */
    public static String f(String tag) {
        return "WM-" + tag;
    }
}
