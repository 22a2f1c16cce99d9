package vc;

/** The analytics upload domains (none are configured in this build; they come from settings). */
public final class UploadDomains {
    public static String primary = "";
    public static String secondary = "";
    public static String overseaPrimary = "";
    public static String overseaSecondary = "";

    private UploadDomains() {
    }
}
