package app.config;

/** A configuration handed out by a provider. */
public class Config {
    /** Supplies the configuration to use. */
    public interface Provider {
        Config getConfig();
    }
}
