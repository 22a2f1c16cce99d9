/*
 * Turns real-time speech recognition callbacks into actions on VoiceAssistantDialogFragment. A
 * result with a positive status has its text normalized and posted to the UI thread. A status 2
 * result is parsed into a VoiceAssistantTask; when parsing gives null, the text goes out as a chat
 * completion request, and ChatCompletionCallback handles the reply. Status 3 and onError clear the
 * dialog's asrRunning and asrReady flags, so AsrTask builds a new engine on its next start. The
 * handler keeps no state of its own and writes straight into the dialog's shared fields.
 */
package app.voiceassistant;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;

import api.AzureClient;
import util.Logger2;
import app.dispatch.TaskRunnable;
import app.speech.GlideConfigHolder;
import app.util.StringUtils;

public final class AsrCallbackHandler implements RTASRCallbacks {
    /**
     * AsrTask registers one handler with each RTASR it creates, bound to the dialog that owns that
     * engine.
     */
    public final VoiceAssistantDialogFragment dialog;

    public AsrCallbackHandler(VoiceAssistantDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object obj) {
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "errorcode:" + rtAsrError.getCode());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "errortag:" + obj);
        VoiceAssistantDialogFragment dialog = this.dialog;
        // With asrRunning false, the next AsrTask action 1 creates a fresh RTASR. With asrReady
        // false, the restart task queues that start.
        dialog.asrRunning = false;
        dialog.asrReady = false;
    }

    @Override
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object obj) {
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "-----------------------------------");
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "data:" + rtAsrResult.getData());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "RawResult:" + rtAsrResult.getRawResult());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "data status:" + rtAsrResult.getStatus());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "src:" + rtAsrResult.getTransResult().getSrc());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "dst:" + rtAsrResult.getTransResult().getDst());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "sid:" + rtAsrResult.getSid());
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "tag:" + obj);
        Logger2.debug("VoiceAssistantOverseaDialogFragment", "-----------------------------------");
        // The three checks below are not exclusive. A status 2 result passes the first and second,
        // so it is shown and also dispatched. A status 3 result passes the first and third. A
        // status of 0 or less is only logged.
        int status = rtAsrResult.getStatus();
        String data = rtAsrResult.getData();
        if (status > 0) {
            VoiceAssistantDialogFragment dialog = this.dialog;
            // requireActivity throws when the fragment is not attached, so results that arrive
            // after the dialog has closed are not shown.
            if (dialog.isAdded()) {
                String text = StringUtils.normalize(data);
                if (!StringUtils.isEmpty(text)) {
                    dialog.requireActivity().runOnUiThread(new TaskRunnable(this, 9, text));
                }
            }
        }
        if (status == 2) {
            // A null task means the text is not a command, and it becomes a chat question in the
            // else branch.
            VoiceAssistantTask task = GlideConfigHolder.glideConfig.parse(data);
            if (task != null) {
                task.setContent(data);
                // Task code 5 closes the dialog at once. Any other code is handed over after 1000
                // ms on the main thread through the dialog's mainHandler.
                if (task.getTaskCode() == 5) {
                    this.dialog.dismiss();
                } else {
                    this.dialog.mainHandler.postDelayed(new TaskRunnable(this, 10, task), 1000L);
                }
            } else {
                VoiceAssistantDialogFragment dialog2 = this.dialog;
                if (dialog2.isAdded()) {
                    // chatPending allows only one request in flight. A final result that arrives
                    // while a reply is outstanding is logged and dropped, not queued.
                    // ChatCompletionCallback clears the flag on either outcome, and so do a stop
                    // and resetSession.
                    if (dialog2.chatPending) {
                        Logger2.error("VoiceAssistantOverseaDialogFragment", "session not finished");
                    } else {
                        dialog2.chatPending = true;
                        // Each request holds only two messages, a fixed system prompt and the
                        // recognized text, so no earlier turns are sent.
                        ArrayList arrayList = new ArrayList();
                        ChatGptMessages chatGptMessages = new ChatGptMessages("system", "You are a assistant.");
                        ChatGptMessages chatGptMessages2 = new ChatGptMessages("user", data);
                        arrayList.add(chatGptMessages);
                        arrayList.add(chatGptMessages2);
                        ChatCompletionsAzureRequestBody chatCompletionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
                        chatCompletionsAzureRequestBody.setMessages(arrayList);
                        AzureClient.getService().chatCompletions("2024-02-15-preview", chatCompletionsAzureRequestBody).enqueue(new ChatCompletionCallback(dialog2));
                    }
                }
            }
            // Every status 2 result restarts the 60 s idle window, whatever branch it took above.
            // This includes a dropped chat request and a dialog that is no longer added.
            this.dialog.scheduleIdleTimeout();
        }
        if (status == 3) {
            VoiceAssistantDialogFragment dialog3 = this.dialog;
            // Status 3 is logged as the end of the session, and the flags are cleared as in
            // onError.
            dialog3.asrRunning = false;
            dialog3.asrReady = false;
            Logger2.info("VoiceAssistantOverseaDialogFragment", "isEnd");
        }
    }
}
