package app.speech;

/**
 * A single TtsManager is shared by the TTS tasks, the callbacks and AudioSourceManager.
 */
public abstract class TtsManagerHolder {
    public static final TtsManager instance = new TtsManager();
}
