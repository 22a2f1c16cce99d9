package vc;

/** The two default entries of id.DefaultStrings (nothing in the app reads them). */
public final class StringDefaults {
    public static final String PRIMARY = "";
    public static final String SECONDARY = "";

    private StringDefaults() {
    }
}
