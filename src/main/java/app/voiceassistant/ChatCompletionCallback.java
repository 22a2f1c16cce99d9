/*
 * Handles the reply to the chat completion request that AsrCallbackHandler sends. Every outcome
 * clears the dialog's chatPending flag. A successful reply then has its first choice's message
 * content spoken through TTS, and the 60 s idle timer restarts. A missing body, choice, message or
 * content stops the handling with a log entry and nothing is spoken.
 */
package app.voiceassistant;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import util.Logger2;
import app.voice.HttpResponse;
import logging.LogHelper;
import app.speech.TtsManagerHolder;
import app.util.StringUtils;

public final class ChatCompletionCallback implements ApiCallback {
    public final VoiceAssistantDialogFragment dialog;

    public ChatCompletionCallback(VoiceAssistantDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(ApiCall call, Throwable error) {
        LogHelper.logError(error, new StringBuilder("startChat onFailure "), "VoiceAssistantOverseaDialogFragment");
        // Clearing the flag on failure lets the next final recognition result send a new request.
        this.dialog.chatPending = false;
    }

    @Override
    public final void onResponse(ApiCall call, CallbackAdapter result) {
        VoiceAssistantDialogFragment dialog = this.dialog;
        // The flag is cleared before any check, so each early return below still unblocks the next
        // request.
        dialog.chatPending = false;
        // The casts assume primary carries the HTTP response and secondary carries the parsed
        // completion body.
        HttpResponse hResponse = (HttpResponse) result.primary;
        if (hResponse.isSuccessful()) {
            ChatGptCompletionsResponse list = (ChatGptCompletionsResponse) result.secondary;
            Logger2.debug("VoiceAssistantOverseaDialogFragment", "startChat " + list);
            if (list == null) {
                Logger2.error("VoiceAssistantOverseaDialogFragment", "startChat response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choicesL = list.getChoices();
            if (choicesL == null || choicesL.isEmpty()) {
                Logger2.error("VoiceAssistantOverseaDialogFragment", "startChat choices error");
                return;
            }
            // Only the first choice is used, and any further choices are ignored.
            ChatGptMessages messages = choicesL.get(0).getMessage();
            if (messages == null) {
                Logger2.error("VoiceAssistantOverseaDialogFragment", "startChat messages error");
                return;
            }
            String content = messages.getContent();
            Logger2.debug("VoiceAssistantOverseaDialogFragment", "startChat content " + content);
            // Empty content speaks nothing and does not restart the idle timer here.
            // AsrCallbackHandler already restarted it when the request was sent.
            if (!StringUtils.isEmpty(content)) {
                TtsManagerHolder.instance.speak("VoiceAssistantOverseaDialogFragment", content, "cn");
                dialog.scheduleIdleTimeout();
                return;
            }
            return;
        }
        // An unsuccessful HTTP response is only logged, and its body is not read.
        Logger2.error("VoiceAssistantOverseaDialogFragment", "startChat response failed");
    }
}
