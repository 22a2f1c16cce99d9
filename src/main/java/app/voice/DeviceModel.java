package app.voice;

/** Follows a speech session: enabled or not, its input level, and the end of its stream. */
public interface DeviceModel {
    void onEnabledChanged();

    void onDisabled();

    void onAmplitude(double amplitude);

    void closeStream(Throwable throwable);
}
