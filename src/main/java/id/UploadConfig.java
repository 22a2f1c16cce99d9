package id;

/** The analytics upload base URLs, tried in order. */
public final class UploadConfig {
    public static String[] urls = new String[0];

    private UploadConfig() {
    }
}
