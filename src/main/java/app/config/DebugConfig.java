package app.config;

/** Whether debug logging (AppUtils.logError/logInfo) is on. */
public final class DebugConfig {
    public static volatile boolean debug;

    private DebugConfig() {
    }
}
