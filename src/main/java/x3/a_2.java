package x3;

/** JSON string escapes for the ASCII characters (null where no escape is needed). */
public class a_2 {
    public static final String[] e = new String[128];

    static {
        for (int i = 0; i <= 31; i++) e[i] = String.format("\\u%04x", i);
        e['"'] = "\\\"";
        e['\\'] = "\\\\";
        e['\t'] = "\\t";
        e['\b'] = "\\b";
        e['\n'] = "\\n";
        e['\r'] = "\\r";
        e['\f'] = "\\f";
    }
}
