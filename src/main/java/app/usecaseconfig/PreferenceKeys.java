package app.usecaseconfig;

import app.cameraconfig.ConfigOption;

/** The use-case options: its target class and target name. */
public enum PreferenceKeys implements ConfigOption {
    TARGET_CLASS, TARGET_NAME
}
