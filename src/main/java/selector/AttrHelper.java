package selector;

/** Keeps the last values handed back to it. */
public class AttrHelper {
    public int[] values;

    public static void applyResult(AttrHelper helper, int[] values) {
        helper.values = values;
    }
}
