/*
 * Handles real-time speech recognition callbacks for the voice dialog. Every result with status
 * above 0 has its cleaned, non-empty text posted to the UI thread. A status 2 result, while
 * listening, is parsed into a task: if none matches, the text becomes an LLM prompt; task code 5
 * closes the dialog, and any other task is posted after a delay. Errors and status 3 clear
 * listening and asrReady, which lets VoiceAssistantRunnable start recognition again. Each handled
 * status 2 result pushes the idle timeout back.
 */
package app.voiceassistant;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.VoiceAssistantTask;

import util.Logger2;
import config.Constants;
import app.dispatch.TaskRunnable;
import app.speech.ConfigHolder;
import app.speech.GlideConfigHolder;
import app.util.StringUtils;

public final class RtasrCallbackHandler implements RTASRCallbacks {
    public final VoiceAssistantDialogFragment2 fragment;

    public RtasrCallbackHandler(VoiceAssistantDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError error, Object usrContext) {
        Logger2.debug("VoiceAssistantDialogFragment", "errorcode:" + error.getCode());
        Logger2.debug("VoiceAssistantDialogFragment", "errortag:" + usrContext);
        this.fragment.listening = false;
        this.fragment.asrReady = false;
    }

    @Override
    public final void onResult(RTASR.RtAsrResult result, Object usrContext) {
        Logger2.debug("VoiceAssistantDialogFragment", "-----------------------------------");
        Logger2.debug("VoiceAssistantDialogFragment", "data:" + result.getData());
        Logger2.debug("VoiceAssistantDialogFragment", "RawResult:" + result.getRawResult());
        Logger2.debug("VoiceAssistantDialogFragment", "data status:" + result.getStatus());
        Logger2.debug("VoiceAssistantDialogFragment", "src:" + result.getTransResult().getSrc());
        Logger2.debug("VoiceAssistantDialogFragment", "dst:" + result.getTransResult().getDst());
        Logger2.debug("VoiceAssistantDialogFragment", "transstatus:" + result.getTransResult().getStatus());
        Logger2.debug("VoiceAssistantDialogFragment", "sid:" + result.getSid());
        Logger2.debug("VoiceAssistantDialogFragment", "tag:" + usrContext);
        Logger2.debug("VoiceAssistantDialogFragment", "-----------------------------------");

        int status = result.getStatus();
        String data = result.getData();
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (status > 0 && this.fragment.isAdded()) {
            String text = StringUtils.clean(data);
            if (!StringUtils.isEmpty(text)) {
                this.fragment.requireActivity().runOnUiThread(new TaskRunnable(this,7,text));
            }
        }

        if (status == 2) {
            // listening is false after stopAsr, so final results that arrive after a stop are not
            // acted on.
            if (this.fragment.listening) {
                VoiceAssistantTask voice = GlideConfigHolder.glideConfig.parseTask(data);
                // A null task means the speech matched no task, so it goes to the LLM instead.
                if(voice == null){
                    if (this.fragment.isAdded()) {
                        if (this.fragment.textGeneration == null) {
                            Logger2.error("VoiceAssistantDialogFragment", "startChat failed,please setLLMConfig before!");
                        } else if (this.fragment.chatting) {
                            Logger2.error("VoiceAssistantDialogFragment", "session not finished");
                        } else {
                            if (data != null && !TextUtils.isEmpty(data)) {
                                ConfigHolder.INSTANCE.location.getAddressStr();
                                String prompt = Constants.PROMPT;
                                // The spoken text is appended after a fixed instruction prefix, so
                                // the model gets the answer rules first and the question last.
                                String text = "以下是回答的要求和额外信息:1.100字以内;2.回答文字要用提问文字的语言;(回答中不要提及本句)".concat(data);
                                Logger2.debug("VoiceAssistantDialogFragment", "用户输入：" + text);
                                // Incrementing before arun makes this prompt's number the only one
                                // LlmCallbackHandler accepts; going from 4 to 5 means any late
                                // result tagged 4 is ignored.
                                this.fragment.requestSeq = this.fragment.requestSeq + 1;
                                int ret = this.fragment.textGeneration.arun(text, this.fragment.requestSeq);
                                if (ret != 0) {
                                    Logger2.error("VoiceAssistantDialogFragment", "SparkChain failed:\n" + ret);
                                    this.fragment.chatting = false;
                                } else {
                                    // Clearing here drops text left from an earlier answer before
                                    // the new stream starts.
                                    this.fragment.answerBuffer.setLength(0);
                                    this.fragment.chatting = true;
                                }
                            }
                        }
                    }
                }else {
                    voice.setContent(data);
                    // Task code 5 goes straight to dismiss(). Other tasks are posted to the
                    // main thread after 1000 ms.
                    if(voice.getTaskCode() == 5){
                        this.fragment.dismiss();
                    }else {
                        this.fragment.mainHandler.postDelayed(new TaskRunnable(this,8,voice),1000);
                    }
                }
                // Runs whether or not a task matched, keeping the dialog open for 60 s after the
                // last final result.
                this.fragment.resetTimeout();
            }
        }
        if (status == 3) {
            // Clearing both flags lets kind 0 and kind 2 of VoiceAssistantRunnable start
            // recognition again.
            this.fragment.listening = false;
            this.fragment.asrReady = false;
            Logger2.info("VoiceAssistantDialogFragment", "isEnd");
        }
    }

    @Override
    public final void onBeginOfSpeech() {
    }
}
