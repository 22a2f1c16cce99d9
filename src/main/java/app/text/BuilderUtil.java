package app.text;

/** StringBuilder helpers. */
public class BuilderUtil {
    /** Appends the parts in order. */
    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
