package services;

/** Told by the voice-call recording service whenever recording or muting changes. */
public interface RecordStateListener {
    void onStateChanged(boolean recording, boolean mute);
}
