package app.cameraconfig;

/** Builds a camera configuration from its mutable options. */
public interface ConfigBuilder {
    WritableConfig getMutableConfig();
}
