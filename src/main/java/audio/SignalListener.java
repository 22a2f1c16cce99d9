package audio;

/** Told when the audio output fails. */
public interface SignalListener {
    void onAudioSinkError(Exception e);
}
