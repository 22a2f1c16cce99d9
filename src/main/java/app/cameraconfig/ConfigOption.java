package app.cameraconfig;

/** A configuration option key. */
public interface ConfigOption {
}
