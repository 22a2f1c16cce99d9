package app.common;

/** Receives each recorded audio chunk: length bytes of PCM in data. */
public interface LogCallback {
    void onAudioData(int length, byte[] data);
}
