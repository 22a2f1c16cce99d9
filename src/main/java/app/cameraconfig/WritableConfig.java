package app.cameraconfig;

/** A configuration whose options can be set. */
public interface WritableConfig extends ConfigReader {
    void insertOption(ConfigOption option, Object value);
}
