package app.net;

/** The kind of a cached download, with the file extension it is stored under. */
public enum CacheKey {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    CacheKey(String extension) { this.extension = extension; }
}
