/*
 * One TtsManager, shared under five names and created when the class first loads.
 */
package app.speech;

public abstract class TtsManagerHolder {
    public static final TtsManager instance = new TtsManager();
    public static final TtsManager INSTANCE = instance;
    public static final TtsManager manager = instance;
    public static final TtsManager ttsManager = instance;
    public static final TtsManager current = instance;
}
