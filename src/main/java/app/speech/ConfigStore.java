package app.speech;

public class ConfigStore {
    public static ConfigHolder config;
}
