/*
 * Runs one TTS request on the manager's executor. Kind 0 plays at once through playTts; any other
 * kind builds a SpeechRequest, appends it to the queue and calls playNext.
 */
package app.speech;

public final class TtsTask implements Runnable {
    public final String tag;
    public final TtsManager manager;
    public final int kind;
    public final String language;
    public final String text;

    public TtsTask(TtsManager manager, String tag, String text, String language, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.tag = tag;
        this.text = text;
        this.language = language;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String ttsTag = tag;
                String str2 = text;
                TtsManager code = manager;
                // The speed comes from config.ttsVoiceSpeed when the task runs, not when it was
                // created.
                int loginCount = ConfigHolder.config.ttsVoiceSpeed;
                code.playTts(loginCount, ttsTag, str2, language);
                break;
            default:
                TtsManager ttsManager = manager;

                // The speed is also read at run time, so a delayed request uses the setting in
                // force when the delay ends.
                int loginCount2 = ConfigHolder.config.ttsVoiceSpeed;
                SpeechRequest speechRequest = new SpeechRequest();
                // text takes the tag and speaker the text; playNext passes them back so playTts
                // still gets the tag, then the text.
                speechRequest.text = tag;
                speechRequest.speaker = text;
                speechRequest.language = language;
                speechRequest.speedLevel = loginCount2;
                ttsManager.queue.add(speechRequest);
                ttsManager.playNext();
                break;
        }
    }
}
