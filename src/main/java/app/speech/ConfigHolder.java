package app.speech;

/**
 * Every reader of ConfigHolder.config shares this one AppConfig, created when the class first
 * loads.
 */
public abstract class ConfigHolder {
    public static final AppConfig config = new AppConfig();
}
