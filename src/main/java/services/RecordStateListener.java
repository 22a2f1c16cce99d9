package services;

/** Told by the voice-call recording service whenever recording or muting changes, and handed its audio. */
public interface RecordStateListener {
    void onServiceStateChanged(boolean recording, boolean mute);

    /** Each recorded chunk while the service is not muted. */
    void onAudioChunk(byte[] data);

    default void onStateChanged(boolean recording, boolean mute) {
        onServiceStateChanged(recording, mute);
    }
}
