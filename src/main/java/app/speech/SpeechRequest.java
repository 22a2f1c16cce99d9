/*
 * One queued utterance; TtsTask puts the tag in text and the spoken text in speaker.
 */
package app.speech;

public final class SpeechRequest {
    public String text;
    public String speaker;
    public String language;
    public int speedLevel;
}
