package app.config;

/** The configuration used when nothing else is set. */
public final class ConfigDefaults {
    public static final Config DEFAULT_CONFIG = new Config();

    private ConfigDefaults() {
    }
}
