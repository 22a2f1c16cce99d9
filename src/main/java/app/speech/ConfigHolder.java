package app.speech;

/**
 * Every reader of ConfigHolder.config (also reached as instance / INSTANCE) shares this one
 * AppConfig, created when the class first loads.
 */
public abstract class ConfigHolder {
    public static final AppConfig config = new AppConfig();
    public static final AppConfig instance = config;
    public static final AppConfig INSTANCE = config;
}
