package app.common;

/** Playback events of a recording's audio player. */
public interface ErrorCallback {
    void onStart();

    void onPause();

    void onStop();

    void onSeekComplete();

    void onCompletion();

    void onProgressUpdate(int progress);

    void onPrepared();

    default void onVolumeChanged(double volume) {
    }
}
