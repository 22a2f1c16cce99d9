/*
 * Receives streamed LLM answers for the voice dialog and speaks them in sentence-sized pieces.
 * Partial text collects in the fragment's answerBuffer and goes to TTS once the buffer is long
 * enough and a chunk ends in punctuation, or when the stream finishes. The fragment's chatting
 * flag is cleared on finish or error, which lets RtasrCallbackHandler send the next prompt.
 * Results are matched against requestSeq so that replies to older prompts are ignored.
 */
package app.voiceassistant;

import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import util.Logger2;
import app.speech.TtsManagerHolder;
import app.util.StringUtils;
import util.StringFormatUtils;

public final class LlmCallbackHandler implements LLMCallbacks {
    public final VoiceAssistantDialogFragment2 fragment;

    public LlmCallbackHandler(VoiceAssistantDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLLMError(LLMError error, Object usrContext) {
        Logger2.debug("VoiceAssistantDialogFragment", "onLLMError\n");
        Logger2.debug("VoiceAssistantDialogFragment", "onLLMError sid:" + error.getSid());
        Logger2.error("VoiceAssistantDialogFragment", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // Clearing chatting lets the next final speech result start a new prompt.
        this.fragment.chatting = false;
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        Logger2.debug("VoiceAssistantDialogFragment", "onLLMEvent\n");
        Log.w("VoiceAssistantDialogFragment", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public final void onLLMResult(LLMResult result, Object usrContext) {
        // usrContext is the sequence number that was passed to arun; a stale reply, such as seq 3
        // after requestSeq moved to 4, is dropped whole.
        if (this.fragment.requestSeq == (Integer) usrContext) {
            Logger2.debug("VoiceAssistantDialogFragment", "onLLMResult sid:" + result.getSid());
            String content = result.getContent();
            Logger2.error("VoiceAssistantDialogFragment", "onLLMResult:" + content);
            int status = result.getStatus();
            if (!StringUtils.isEmpty(content)) {
                this.fragment.answerBuffer.append(content);
                // speak the buffered answer once it is final or ends with sentence punctuation
                if (status == 2 || (this.fragment.answerBuffer.length() > 15 && "，。！？.!?".indexOf(content.charAt(content.length() - 1)) != -1)) {
                    TtsManagerHolder.INSTANCE.speak("VoiceAssistantDialogFragment", this.fragment.answerBuffer.toString(), this.fragment.language);
                    this.fragment.answerBuffer.setLength(0);
                }
                // Only non-empty chunks push the 60 second idle timeout back.
                this.fragment.resetTimeout();
            }
            if (status == 2) {
                // Covers text still buffered when the final result brings no content of its own.
                if (this.fragment.answerBuffer.length() > 0) {
                    TtsManagerHolder.INSTANCE.speak("VoiceAssistantDialogFragment", this.fragment.answerBuffer.toString(), this.fragment.language);
                    this.fragment.answerBuffer.setLength(0);
                }
                Logger2.error("VoiceAssistantDialogFragment", StringFormatUtils.buildLabeled(result.getCompletionTokens(), result.getPromptTokens(), "completionTokens:", "promptTokens:", "totalTokens:").append(result.getTotalTokens()).toString());
                this.fragment.chatting = false;
            }
        }
    }
}
