package ff;

/** Text checks. */
public final class TextUtil {
    private TextUtil() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
