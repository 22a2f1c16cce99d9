/*
 * Told when an utterance with a given tag starts and ends playing.
 */
package app.speech;

public interface TtsTagListener {
    void onPlayEnd(String tag);
    void onPlayStart(String tag);
}
