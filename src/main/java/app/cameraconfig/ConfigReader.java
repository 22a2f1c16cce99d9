package app.cameraconfig;

/** Reads configuration options. */
public interface ConfigReader {
    Object retrieveOption(ConfigOption option);
}
